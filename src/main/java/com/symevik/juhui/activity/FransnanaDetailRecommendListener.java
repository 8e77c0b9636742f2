/*
 * Shows the recommended products on a detail page. On success the list is stored on the activity
 * and logged, then wrapped in a new adapter that is set on the activity's item list, which is told
 * to refresh.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.network.RecommendLoader;
import com.symevik.juhui.beans.ReconmendListUnit;
import com.symevik.juhui.utils.LogUtils;

import java.util.List;

class FransnanaDetailRecommendListener implements RecommendLoader.RecommendCallback {

    final FransnanaDetailActivity activity;


    FransnanaDetailRecommendListener(FransnanaDetailActivity activity) {
        this.activity = activity;
    }


    /**
     * Errors are ignored, so any earlier list and adapter stay on screen.
     */
    @Override
    public void onError(int errorNum) {

    }

    @Override
    public void onSuccess(List<ReconmendListUnit> list) {
        activity.recommendList = list;
        LogUtils.e("ll_rr--", "----listreconmend--"
                + activity.recommendList.toString());
        activity.adapter = new RecommendListAdapter(activity.context, activity.recommendList);
        activity.itemList.setAdapter(activity.adapter);
        activity.itemList.notifyChange();
    }

}
