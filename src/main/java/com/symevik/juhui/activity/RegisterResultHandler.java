/*
 * Handles the server reply to the registration request built by RegisterSubmitListener. On success
 * it saves the new user id, key, invite code, phone and the trimmed typed password through
 * ShareUtils. It then asks the activity for the open cities and shows the credits awarded. On
 * failure it re-enables the form and shows an error toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.network.UserRegistrar;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class RegisterResultHandler implements UserRegistrar.RegisterCallback {
    final RegisterSubmitListener registerSubmit;

    RegisterResultHandler(final RegisterSubmitListener registerSubmit) {
        this.registerSubmit = registerSubmit;
    }

    @Override
    public void onSuccess(final String userId, final String userKey, final String creditsAwarded,
            final String inviteCode) {
        ShareUtils.saveUserId(this.registerSubmit.registerActivity, userId);
        ShareUtils.saveScretKey(this.registerSubmit.registerActivity, userKey);
        ShareUtils.saveOnlyCode(this.registerSubmit.registerActivity, inviteCode);
        // The phone is saved lowercased, and the password is saved as typed rather than as the
        // hash that was sent.
        ShareUtils.savePhone(this.registerSubmit.registerActivity,
                this.registerSubmit.registerActivity.phone.toLowerCase());
        ShareUtils.savePwd(this.registerSubmit.registerActivity,
                this.registerSubmit.registerActivity.passwordEdit.getText().toString().trim());
        // The fresh id and key are passed straight in rather than read back from preferences.
        this.registerSubmit.registerActivity.fetchOpenCities(userId, userKey);
        // creditsAwarded must be a decimal integer string: "50" shows 50, while null or "5.0"
        // throws NumberFormatException.
        MyToastUtils.toastShow(this.registerSubmit.registerActivity,
                "注册成功获得" + Integer.valueOf(creditsAwarded) + "积分", 20, Toast.LENGTH_SHORT);
    }

    @Override
    public void onFailure(final int error_code) {
        // The button is made clickable and the dialog dismissed before the switch, so every error
        // code leaves the form ready for another try.
        this.registerSubmit.registerActivity.registerButton.setClickable(true);
        this.registerSubmit.registerActivity.progressDialog.dismiss();
        switch (error_code) {
        // Codes 205 and 206 both show the already-registered toast; every other code shows the
        // general failure toast.
        case 205:
        case 206:
            MyToastUtils.toastShow(this.registerSubmit.registerActivity, "该手机号已被注册", 20, Toast.LENGTH_SHORT);
            break;
        default:
            MyToastUtils.toastShow(this.registerSubmit.registerActivity, "注册失败", 20, Toast.LENGTH_SHORT);
            break;

        }
    }
}
