/*
 * Fills the detail screen's recommendation area when the recommend request succeeds. A null or
 * empty result hides the recommendation heading; otherwise the list becomes the activity's
 * recommendList and backs a new adapter.
 */
package com.symevik.juhui.activity;

import android.view.View;

import com.symevik.juhui.adapters.RecommendListAdapter;
import com.symevik.juhui.beans.ReconmendListUnit;
import com.symevik.juhui.network.RecommendLoader.RecommendCallback;
import com.symevik.juhui.utils.LogUtils;

import java.util.List;

class GeneralDetailRecommendListener implements RecommendCallback {

	final GeneralDetailActivity activity;

	GeneralDetailRecommendListener(GeneralDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int resultCode) {
	}

	@Override
	public void onSuccess(List<ReconmendListUnit> list) {

		// Null and empty are handled alike, and in that case the list view and adapter are not
		// touched.
		if (list == null || list.size() == 0) {
			activity.recommendText.setVisibility(View.GONE);
		} else {
			activity.recommendList = list;
			LogUtils.e("ll_rr--", "----listreconmend--" + activity.recommendList.toString());
			// A new adapter is built on each success rather than reused, and then the container is
			// told to refresh.
			activity.adapter = new RecommendListAdapter(activity.context,
					activity.recommendList);
			activity.containerList.setAdapter(activity.adapter);
			activity.containerList.notifyChange();
		}

	}

}
