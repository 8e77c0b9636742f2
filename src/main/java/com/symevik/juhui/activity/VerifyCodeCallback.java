package com.symevik.juhui.activity;

import com.symevik.juhui.network.MessageCodeLoader;
import com.symevik.juhui.utils.MyToastUtils;

final class VerifyCodeCallback implements MessageCodeLoader.MessageCodeCallback {
	
	final FindBackPwdActivity.RecoverClickListener holder;
	
	VerifyCodeCallback(FindBackPwdActivity.RecoverClickListener clickListener) {
		holder = clickListener;
	}

	@Override
	public void onSuccess(String messageCode) {
		holder.activity.expectedHash = messageCode;
		holder.activity.countDownTimer.start();
	}

	@Override
	public void onError(int errorCode) {
		holder.activity.codeButton.setClickable(true);
		if (errorCode == 204) {
			MyToastUtils.toastShow(holder.activity, "该账号不存在", 20, 0);
		}
	}
}
