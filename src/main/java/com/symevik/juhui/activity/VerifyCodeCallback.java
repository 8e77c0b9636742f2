/*
 * Handles the verification code request of the password recovery screen. Success stores the
 * returned code in expectedHash and starts the countdown, and failure makes the code button
 * clickable again.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.network.MessageCodeLoader;
import com.symevik.juhui.utils.MyToastUtils;

final class VerifyCodeCallback implements MessageCodeLoader.MessageCodeCallback {
	
	final FindBackPwdActivity.RecoverClickListener clickListener;
	
	VerifyCodeCallback(FindBackPwdActivity.RecoverClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onSuccess(String messageCode) {
		clickListener.activity.expectedHash = messageCode;
		clickListener.activity.countDownTimer.start();
	}

	@Override
	public void onError(int errorCode) {
		clickListener.activity.codeButton.setClickable(true);
		// Only error code 204 gets a toast; other codes only re-enable the button.
		if (errorCode == 204) {
			MyToastUtils.toastShow(clickListener.activity, "该账号不存在", 20, Toast.LENGTH_SHORT);
		}
	}
}
