/*
 * Receives the recommendation list for HealthDetailActivity, stores it on the activity, wraps it
 * in a new RecommendListAdapter and installs that adapter on the list view. Load errors are
 * ignored.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.beans.ReconmendListUnit;
import com.symevik.juhui.network.RecommendLoader;
import com.symevik.juhui.utils.LogUtils;

import java.util.List;

class HealthDetailRecommendListener implements RecommendLoader.RecommendCallback {
    private final HealthDetailActivity activity;

    HealthDetailRecommendListener(HealthDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ReconmendListUnit> recommends) {
        activity.recommendList = recommends;
        LogUtils.e("ll_rr--", "----listreconmend--" + activity.recommendList.toString());
        // A new adapter is built on each success instead of refreshing the old one, so the view
        // shows exactly the list just received.
        activity.listAdapter = new RecommendListAdapter(activity.context, activity.recommendList);
        activity.listView.setAdapter(activity.listAdapter);
        activity.listView.notifyChange();
    }

    @Override
    public void onError(int errorCode) {
    }
}
