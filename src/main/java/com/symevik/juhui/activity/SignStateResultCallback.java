/*
 * Reflects the signed-in state on the person center's sign button: isSign 1 gives it the signed
 * background and black text and disables clicks; other values and failures leave it unchanged.
 */
package com.symevik.juhui.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SignStateRequester.SignStateCallback;

class SignStateResultCallback implements SignStateCallback {

	final PersonCenterActivity activity;
	
	SignStateResultCallback(PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int resultCode) {
		
	}

	/**
	 * NewApi is suppressed because View.setBackground needs API level 16.
	 */
	@SuppressLint("NewApi") @Override
	public void onSuccess(int isSign) {
		if (isSign == 1) { // 已签到
			Drawable background = activity.context.getResources().getDrawable(R.drawable.shape_sign_yes);
			activity.signText.setBackground(background);
			activity.signText.setTextColor(activity.context.getResources().getColor(
					R.color.color_black1));

			activity.signText.setClickable(false);
		}
	}

}
