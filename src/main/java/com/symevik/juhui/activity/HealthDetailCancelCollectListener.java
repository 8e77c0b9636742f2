/*
 * Handles the server reply to removing the health product from the collection. Both callbacks make
 * the collect icon clickable again first, so it can be tapped again whatever the outcome.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester.SuccessListener;
import com.symevik.juhui.utils.MyToastUtils;

class HealthDetailCancelCollectListener implements SuccessListener {

	final HealthDetailActivity activity;

	HealthDetailCancelCollectListener(HealthDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code) {
		activity.collectIcon.setClickable(true);
		// Only code 1 clears isCollected. Every other code keeps the collected state and icon.
		if (1 == code) {
			MyToastUtils.toastShow(activity.context, "取消成功", 20, Toast.LENGTH_SHORT);
			activity.isCollected = false;
			activity.collectIcon.setImageResource(R.drawable.collect);
		} else {
			MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onError(int code) {
		// A failed request shows the same toast as a non-1 code and leaves isCollected and the
		// icon unchanged.
		activity.collectIcon.setClickable(true);
		MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
	}

}
