/*
 * Fills StylishManDetailActivity's recommendation list when RecommendLoader answers. The list is
 * stored on the activity, wrapped in a new RecommendListAdapter and set on its list view. Errors
 * change nothing.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.beans.ReconmendListUnit;
import com.symevik.juhui.network.RecommendLoader;
import com.symevik.juhui.utils.LogUtils;

import java.util.List;

class StylishManRecommendListener implements RecommendLoader.RecommendCallback {
    final StylishManDetailActivity activity;

    StylishManRecommendListener(StylishManDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onSuccess(List<ReconmendListUnit> lists) {
        activity.recommendList = lists;
        LogUtils.e("ll_rr--", "----listreconmend--" + activity.recommendList.toString());
        // Each success builds a new adapter instead of updating the old one, so stylishAdapter
        // always matches the latest recommendList.
        activity.stylishAdapter = new RecommendListAdapter(activity.context, activity.recommendList);
        activity.listView.setAdapter(activity.stylishAdapter);
        activity.listView.notifyChange();
    }
}
