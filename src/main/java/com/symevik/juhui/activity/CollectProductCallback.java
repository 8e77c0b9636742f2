/*
 * Applies one page of collected products to the collect screen: mode 0 replaces the list after a
 * refresh, mode 1 appends after a load-more. On error, the page number becomes whatever
 * FailedPage.end returns.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.network.ProductListLoader2.ProductCallback;

import java.util.List;

class CollectProductCallback implements ProductCallback {

	final MyCollectActivity activity;
	
	private final int mode;
	
	CollectProductCallback(MyCollectActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public void onSuccess(List<RerurnProductVo> products, String contentJson) {
		switch (mode) {
		case 0: // 刷新
			activity.listView.onRefreshComplete();
			activity.products.clear();
			activity.products.addAll(products);
			break;
			
		case 1: // 加载更多
			activity.listView.onLoadComplete();
			activity.products.addAll(products);
			break;
		}
		
		// The list view gets only this page's size; for example, a load-more returning 5 items
		// passes 5 even when the list now holds 25.
		activity.listView.setResultSize(products.size());
		activity.productAdapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int code) {
		activity.pageNum = FailedPage.end(activity.listView, mode, activity.pageNum);
	}

}
