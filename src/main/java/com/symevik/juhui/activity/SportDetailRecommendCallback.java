/*
 * Fills the sport detail screen's recommendation list when the recommend request returns.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.network.RecommendLoader.RecommendCallback;
import com.symevik.juhui.beans.ReconmendListUnit;
import com.symevik.juhui.utils.LogUtils;

import java.util.List;

/**
 * 商品回调
 * 
 */
class SportDetailRecommendCallback implements RecommendCallback {

	final SportDetailActivity activity;

	SportDetailRecommendCallback(SportDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<ReconmendListUnit> recommends) {
		// The returned list replaces the activity's list and is the one the adapter holds, so the
		// item click listener indexes the same list the user sees.
		activity.recommendList = recommends;
		LogUtils.e("ll_rr--", "----listreconmend--"
				+ activity.recommendList.toString());
		activity.adapter = new RecommendListAdapter(activity.context,
				activity.recommendList);
		activity.listView.setAdapter(activity.adapter);
		// Setting the adapter alone is followed by notifyChange so the custom list view redraws
		// its rows.
		activity.listView.notifyChange();

	}

	@Override
	public void onError(int code) {
	}

}
