/*
 * Handles the reply to a verification-code request from the registration screen. Success stores
 * the returned value in expectedMd5 and starts countTimer. An error re-enables the get-code button
 * and shows a toast for known codes.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.network.MessageCodeLoader;
import com.symevik.juhui.utils.MyToastUtils;

class SmsCodeResultListener implements MessageCodeLoader.MessageCodeCallback {
    final RegisterActivity.ButtonClickListener clickListener;

    SmsCodeResultListener(RegisterActivity.ButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String md5) {
        // The reply marks that a code was sent (the server checks the code itself), and the countdown timer starts only on success.
        clickListener.activity.expectedMd5 = md5;
        clickListener.activity.countTimer.start();
    }

    @Override
    public void onError(int code) {
        // The button becomes clickable again before the code checks, so every error lets the user
        // ask again; codes other than 205, 206 and 214 show no message.
        clickListener.activity.getKeyButton.setClickable(true);
        if (205 == code) {
            MyToastUtils.toastShow(clickListener.activity, "该手机号已注册", 20.0F, Toast.LENGTH_SHORT);
        }
        if (206 == code) {
            MyToastUtils.toastShow(clickListener.activity, "该手机号已被注册", 20.0F, Toast.LENGTH_SHORT);
        }
        if (214 == code) {
            MyToastUtils.toastShow(clickListener.activity, "你手机所在城市尚未开通", 20.0F, Toast.LENGTH_SHORT);
        }
    }
}
