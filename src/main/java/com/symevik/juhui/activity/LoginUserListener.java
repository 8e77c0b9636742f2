/*
 * Handles the user info fetched during login.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.User;
import com.symevik.juhui.network.UserInfoLoader;
import com.symevik.juhui.utils.ShareUtils;

class LoginUserListener implements UserInfoLoader.UserInfoCallback {

    final LoginActivity activity;

    LoginUserListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onSuccess(User entity) {
        // An avatar URL that is blank after trimming counts as none; only a real URL stores -1 as
        // the avatar location.
        if (entity.getUserAvatarUrl() != null
                && entity.getUserAvatarUrl().toString().trim().length() != 0) {
            ShareUtils.savePotraitInLoc(activity, -1);
        }
    }

    @Override
    public void onError(int errorCode) {
    }
}
