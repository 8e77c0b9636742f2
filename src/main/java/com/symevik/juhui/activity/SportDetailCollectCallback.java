/*
 * Handles the result of a collect request on the sport detail screen by updating the activity's
 * collected flag, its collect icon and a toast. Both onSuccess and onError re-enable the icon, so
 * the user can tap it again whatever the request returned.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester.SuccessListener;
import com.symevik.juhui.utils.MyToastUtils;

/**
 * 收藏回调
 * 
 */
class SportDetailCollectCallback implements SuccessListener {

	final SportDetailActivity activity;

	SportDetailCollectCallback(SportDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code) {
		// Re-enabled before the code check, so every result, including 0 and unknown codes, allows
		// another tap.
		activity.collectIcon.setClickable(true);
		// 1 means collected and 0 means already collected. Only 1 sets collected and the filled
		// icon.
		if (1 == code) {
			MyToastUtils.toastShow(activity.context, "收藏成功", 20.0F, Toast.LENGTH_SHORT);
			activity.collected = true;
			activity.collectIcon.setImageResource(R.drawable.collect02);
		} else if (code == 0) {// 已经收藏过了
			MyToastUtils.toastShow(activity.context, "已经收藏过了", 20.0F, Toast.LENGTH_SHORT);
		} else {
			MyToastUtils.toastShow(activity.context, "收藏失败", 20.0F, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onError(int code) {
		activity.collectIcon.setClickable(true);
		MyToastUtils.toastShow(activity.context, "收藏失败", 20.0F, Toast.LENGTH_SHORT);
	}

}
