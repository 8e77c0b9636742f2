package com.symevik.juhui.activity;

import com.symevik.juhui.network.FindPasswordRequester;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

final class LoginSuccessCallback implements FindPasswordRequester.FindPasswordCallback {
	
	final FindBackPwdActivity.RecoverClickListener holder;
	
	LoginSuccessCallback(FindBackPwdActivity.RecoverClickListener clickListener) {
		holder = clickListener;
	}

	@Override
	public void onSuccess(String userId, String secretKey) {
		ShareUtils.getIdNum(holder.activity, userId);
		ShareUtils.getScretKey(holder.activity, secretKey);
		ShareUtils.getPhone(holder.activity, holder.activity.phoneEdit.getText().toString().trim().toLowerCase());
		ShareUtils.getPwd(holder.activity, holder.activity.passwordEdit.getText().toString().trim());
		holder.activity.fetchOpenCities(userId, secretKey);
		MyToastUtils.toastShow(holder.activity, "欢迎回来^^", 20, 0);
	}

	@Override
	public void onFailure(int errorCode) {
		holder.activity.finishButton.setClickable(true);
		MyToastUtils.toastShow(holder.activity, "修改失败，请核实信息是否正确", 20, 0);
	}
}
