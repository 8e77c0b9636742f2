/*
 * Applies one page of lucky records to the lucky list screen: mode 0 clears and refills the list,
 * mode 1 appends, and the adapter is refreshed. On failure, the page number is replaced by the
 * result of FailedPage.end.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.MyLuckyBean;
import com.symevik.juhui.network.LuckyApi.MyLuckyCallback;
import com.symevik.juhui.utils.LogUtils;

import java.util.List;

class LuckyListCallback implements MyLuckyCallback {

	final MyLuckyListActivity activity;
	
	private final int mode;
	
	LuckyListCallback(MyLuckyListActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public void onFailure(int resultCode) {
		activity.pageNum = FailedPage.end(activity.listView, mode, activity.pageNum);
	}

	@Override
	public void onSuccess(List<MyLuckyBean> luckies) {
		switch (mode) {
		case 0:
			LogUtils.e("---isFirst","---------lan----");
			activity.listView.onRefreshComplete();
			activity.luckyList.clear();
			activity.luckyList.addAll(luckies);
			break;
			
		case 1:
			activity.listView.onLoadComplete();
			activity.luckyList.addAll(luckies);
			break;
		}
		
		// The page count passed here is this response's size, so an empty page passes 0 even when
		// earlier pages exist.
		activity.listView.setResultSize(luckies.size());
		activity.luckyAdapter.notifyDataSetChanged();
	}

}
