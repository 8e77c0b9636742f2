/*
 * Handles the reply to the find-password request made by RecoverClickListener. On success it
 * stores the returned credentials together with the phone and password the user entered, then asks
 * the activity for the open cities. On failure it lets the form be sent again.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.network.FindPasswordRequester;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

final class LoginSuccessCallback implements FindPasswordRequester.FindPasswordCallback {
	
	final FindBackPwdActivity.RecoverClickListener clickListener;
	
	LoginSuccessCallback(FindBackPwdActivity.RecoverClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onSuccess(String userId, String secretKey) {
		// The user id and secret key are saved before fetchOpenCities is called with the same two
		// values.
		ShareUtils.saveUserId(clickListener.activity, userId);
		ShareUtils.saveScretKey(clickListener.activity, secretKey);
		// The phone is trimmed and lowercased, while the password is only trimmed.
		ShareUtils.savePhone(clickListener.activity, clickListener.activity.phoneEdit.getText().toString().trim().toLowerCase());
		ShareUtils.savePwd(clickListener.activity, clickListener.activity.passwordEdit.getText().toString().trim());
		clickListener.activity.fetchOpenCities(userId, secretKey);
		MyToastUtils.toastShow(clickListener.activity, "欢迎回来^^", 20, Toast.LENGTH_SHORT);
	}

	@Override
	public void onFailure(int errorCode) {
		// The finish button is made clickable again so the user can resubmit after correcting the
		// fields.
		clickListener.activity.finishButton.setClickable(true);
		MyToastUtils.toastShow(clickListener.activity, "修改失败，请核实信息是否正确", 20, Toast.LENGTH_SHORT);
	}
}
