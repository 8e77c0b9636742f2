/*
 * Applies one page of collected coupons to the collect screen: mode 0 replaces the list after a
 * refresh, mode 1 appends after a load-more. On error, FailedPage.end gets the list view, mode and
 * page number, and its result becomes the new page number.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.CouponListBean;
import com.symevik.juhui.network.ProductListLoader2.CouponCallback;

import java.util.List;

class CollectCouponCallback implements CouponCallback {

	final MyCollectActivity activity;
	
	private final int mode;
	
	CollectCouponCallback(MyCollectActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public void onSuccess(List<CouponListBean> coupons, String contentJson) {
		switch (mode) {
		case 0: // 刷新
			activity.listView.onRefreshComplete();
			activity.coupons.clear();
			activity.coupons.addAll(coupons);
			break;
			
		case 1: // 加载更多
			activity.listView.onLoadComplete();
			activity.coupons.addAll(coupons);
			break;
		}
		
		// The size of this page, not of the whole list, is passed on; a mode other than 0 or 1
		// skips both branches but still reaches this line and the adapter refresh.
		activity.listView.setResultSize(coupons.size());
		activity.couponAdapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int errorCode) {
		activity.pageNum = FailedPage.end(activity.listView, mode, activity.pageNum);
	}

}
