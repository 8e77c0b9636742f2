/*
 * Handles the result of an uncollect request on the stylish man screen, clearing the collected
 * flag and restoring the empty collect icon on success.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester.SuccessListener;
import com.symevik.juhui.utils.MyToastUtils;

/**
 * 取消收藏回调
 * 
 */
class StylishManUncollectCallback implements SuccessListener {

	final StylishManDetailActivity activity;

	StylishManUncollectCallback(StylishManDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code) {
		// Re-enabled before the check, so every result allows another tap.
		activity.collectView.setClickable(true);
		// Only 1 counts as success. Otherwise collected and the filled icon stay as they were,
		// keeping the collected state.
		if (1 == code) {
			MyToastUtils.toastShow(activity.context, "取消成功", 20.0F,
					Toast.LENGTH_SHORT);
			activity.collected = false;
			activity.collectView.setImageResource(R.drawable.collect);
		} else {
			// Unlike the collect callback, 0 gets no message of its own and is reported as a
			// failure.
			MyToastUtils.toastShow(activity.context, "取消失败", 20.0F,
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onError(int code) {
		activity.collectView.setClickable(true);
		MyToastUtils.toastShow(activity.context, "取消失败", 20.0F, Toast.LENGTH_SHORT);
	}

}
