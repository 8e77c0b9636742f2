/*
 * Handles a sign-in attempt from the person center. Every success response logs a sign analytics
 * event; isSign 1 then shows success, reloads user info and score, and marks the sign button as
 * done, while other values and failures show a failure toast.
 */
package com.symevik.juhui.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.utils.MyToastUtils;
import com.umeng.analytics.MobclickAgent;

class SignInResultCallback implements com.symevik.juhui.network.SignInRequester.SignInCallback {

	final PersonCenterActivity activity;
	
	SignInResultCallback(PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int resultCode) {
		MyToastUtils.toastShow(activity.context, "签到失败", 20, Toast.LENGTH_SHORT);
	}

	/**
	 * NewApi is suppressed because View.setBackground needs API level 16.
	 */
	@SuppressLint("NewApi") @Override
	public void onSuccess(int isSign) {
		MobclickAgent.onEvent(activity.context, "sign");
		if (isSign == 1) { // 签到成功
			MyToastUtils.toastShow(activity.context, "签到成功", 20, Toast.LENGTH_SHORT);
			// User info and score are reloaded because signing in changes both.
			activity.loadUserInfo(activity.userId, activity.token);
			// Score is refreshed separately from user info because signing in changes the points
			// shown.
			activity.refreshScore();
			
			// The button gets the signed background and black text and stops taking clicks, so it
			// cannot send another sign-in.
			Drawable background = activity.context.getResources().getDrawable(R.drawable.shape_sign_yes);
			activity.signText.setBackground(background);
			activity.signText.setTextColor(activity.context.getResources().getColor(
					R.color.color_black1));

			activity.signText.setClickable(false);
		} else {
			MyToastUtils.toastShow(activity.context, "签到失败", 20, Toast.LENGTH_SHORT);
		}
	}

}
