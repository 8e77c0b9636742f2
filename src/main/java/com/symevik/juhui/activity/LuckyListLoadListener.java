/*
 * Applies a page of lucky-list items to the list activity. Mode 0 replaces the items after a pull
 * refresh and mode 1 appends after a load-more. On failure, FailedPage.end settles the list view,
 * and the page number it returns replaces activity.pageNum.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.ShowItemBean;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.LogUtils;

import java.util.List;

class LuckyListLoadListener implements LuckyApi.ShowItemCallback{
	final ShowLuckyListActivity activity;
	private final int loadMode;

    LuckyListLoadListener(ShowLuckyListActivity activity, int loadMode) {
        this.activity = activity;
		this.loadMode = loadMode;
    }
    
	@Override
	public void onSuccess(List<ShowItemBean> list, String json) {
		 LogUtils.e("ff--", "---------llll--------"+list.toString());
		// A mode other than 0 or 1 runs neither branch but still reports the size and redraws the
		// adapter.
		switch(loadMode) {
		case 0:
    		activity.listView.onRefreshComplete();
    		activity.items.clear();
    		activity.items.addAll(list);
    		break;
    	case 1:
    		activity.listView.onLoadComplete();
    		activity.items.addAll(list);
    		break;
    	} 
		// The page size goes to the list view in both modes.
		activity.listView.setResultSize(list.size());
    	activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode) {
		activity.pageNum = FailedPage.end(activity.listView, loadMode, activity.pageNum);
	}
}
