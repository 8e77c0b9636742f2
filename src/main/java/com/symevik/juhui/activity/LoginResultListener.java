/*
 * Handles the login response that carries the user key. On success the id, secret and code are
 * saved, along with the trimmed phone (lowercased) and password from the input fields. The
 * user-info and open-city requests are then both started with the same id and secret, and the
 * avatar location is saved. Failure codes are mapped to toasts, and codes not listed show nothing.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.network.UserKeyLoader;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class LoginResultListener implements UserKeyLoader.UserKeyCallback {

    final LoginActivity activity;

    LoginResultListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onUserKey(String idNum, String secret, String code) {
        ShareUtils.saveUserId(activity, idNum);
        ShareUtils.saveScretKey(activity, secret);
        ShareUtils.saveOnlyCode(activity, code);
        // The phone is read from the field at callback time, so edits made while the request was
        // pending are what get saved.
        ShareUtils.savePhone(activity, activity.phoneEdit.getText().toString().trim().toLowerCase());
        ShareUtils.savePwd(activity, activity.passwordEdit.getText().toString().trim());
        activity.fetchUserInfo(idNum, secret);
        activity.fetchOpenCities(idNum, secret);

        MyToastUtils.toastShow(activity, "欢迎回来^^", 20.0F, Toast.LENGTH_SHORT);
        LogUtils.e("pp--", "--------rel" + activity.potraitLoc);
        // LoginUserListener also writes this setting (-1 when a server avatar exists), so the
        // value that stays is the one written last.
        ShareUtils.savePotraitInLoc(activity, activity.potraitLoc);

    }

    @Override
    public void onFailure(int errorCode) {
        if (201 == errorCode) {
            MyToastUtils.toastShow(activity, "密钥错误", 20.0F, Toast.LENGTH_SHORT);
        } else if (203 == errorCode || 207 == errorCode) {
            MyToastUtils.toastShow(activity, "用户名或者密码错误", 20.0F, Toast.LENGTH_SHORT);
        } else if (204 == errorCode) {
            MyToastUtils.toastShow(activity, "该用户不存在", 20.0F, Toast.LENGTH_SHORT);
        } else if (errorCode == 0) {
            MyToastUtils.toastShow(activity, "服务器错误", 20.0F, Toast.LENGTH_SHORT);
        }
    }

}
