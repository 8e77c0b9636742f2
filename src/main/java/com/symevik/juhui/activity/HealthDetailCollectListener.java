/*
 * Handles the reply to adding the health product to the collection, the counterpart of
 * HealthDetailCancelCollectListener. Every path makes the collect icon clickable again, and the
 * toast tells success, already collected and failure apart.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester.SuccessListener;
import com.symevik.juhui.utils.MyToastUtils;

class HealthDetailCollectListener implements SuccessListener {

	final HealthDetailActivity activity;

	HealthDetailCollectListener(HealthDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code) {
		activity.collectIcon.setClickable(true);
		// Code 1 is success, and 0 means already collected. Neither 0 nor an error changes
		// isCollected or the icon.
		if (1 == code) {
			MyToastUtils.toastShow(activity.context, "收藏成功", 20, Toast.LENGTH_SHORT);
			activity.isCollected = true;
			// collect02 marks the collected state; the cancel listener restores the collect image.
			activity.collectIcon.setImageResource(R.drawable.collect02);

		} else if (code == 0) {
			MyToastUtils.toastShow(activity.context, "已经收藏过了", 20, Toast.LENGTH_SHORT);
		} else {
			MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onError(int code) {
		// A failed request shows the same toast as an unknown code and leaves isCollected
		// unchanged.
		activity.collectIcon.setClickable(true);
		MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);
	}

}
