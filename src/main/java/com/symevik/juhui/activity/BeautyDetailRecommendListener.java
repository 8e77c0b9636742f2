/*
 * Takes the recommended-product list from RecommendLoader and shows it on BeautyDetailActivity. It
 * stores the list on the activity, wraps it in a RecommendListAdapter and attaches that to the
 * list view; onError does nothing, so the earlier list stays on screen.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.beans.ReconmendListUnit;
import com.symevik.juhui.network.RecommendLoader.RecommendCallback;
import com.symevik.juhui.utils.LogUtils;

import java.util.List;

class BeautyDetailRecommendListener implements RecommendCallback {
    final BeautyDetailActivity activity;

    BeautyDetailRecommendListener(BeautyDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onSuccess(List<ReconmendListUnit> recommendList) {
        activity.recommendList = recommendList;
        LogUtils.e("ll_rr--", "----listreconmend--" + activity.recommendList.toString());
        // Each success builds a fresh adapter over the new list instead of refilling the old one.
        activity.adapter = new RecommendListAdapter(activity.context, activity.recommendList);
        activity.listView.setAdapter(activity.adapter);
        activity.listView.notifyChange();
    }

    @Override
    public void onError(int code) {
    }
}
