/*
 * Fills the recommendation list on the specialty detail page. The loaded list replaces
 * recommendList and gets a fresh adapter, and SpecialtyItemClickListener looks rows up by position
 * in that list.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.beans.ReconmendListUnit;
import com.symevik.juhui.network.RecommendLoader;
import com.symevik.juhui.utils.LogUtils;

import java.util.List;

class SpecialtyRecommendListener implements RecommendLoader.RecommendCallback {
    final SpecialtyDetailActivity activity;

    SpecialtyRecommendListener(SpecialtyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ReconmendListUnit> list) {
        // Storing the list before building the adapter keeps click positions and shown rows on the
        // same list.
        activity.recommendList = list;
        LogUtils.e("ll_rr--", "----listreconmend--"+activity.recommendList.toString());
        activity.listAdapter = new RecommendListAdapter(activity.context, activity.recommendList);
        activity.itemListView.setAdapter(activity.listAdapter);
        activity.itemListView.notifyChange();
    }

    @Override
    public void onError(int statusCode) {
    }
}
