/*
 * Fills TideGirlDetailActivity's recommendation list when RecommendLoader answers. The list is
 * stored, wrapped in a new RecommendListAdapter and set on the list view. Errors change nothing.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.beans.ReconmendListUnit;
import com.symevik.juhui.network.RecommendLoader;
import com.symevik.juhui.utils.LogUtils;

import java.util.List;

class TideGirlRecommendListener implements RecommendLoader.RecommendCallback {
    final TideGirlDetailActivity activity;

    TideGirlRecommendListener(TideGirlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onSuccess(List<ReconmendListUnit> lists) {
        activity.recommendList = lists;
        LogUtils.e("ll_rr--", "----listreconmend--" + activity.recommendList.toString());
        // A new adapter on each success keeps recommendAdapter in step with recommendList, which
        // TideGirlItemClickListener indexes by position.
        activity.recommendAdapter = new RecommendListAdapter(activity, activity.recommendList);
        activity.listView.setAdapter(activity.recommendAdapter);
        activity.listView.notifyChange();
    }
}
