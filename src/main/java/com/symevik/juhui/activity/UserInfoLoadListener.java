/*
 * Receives the loaded user, stores it as the activity's user and shows it on screen. Errors are
 * ignored, leaving the current user and display as they were.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.User;
import com.symevik.juhui.network.UserInfoLoader;

class UserInfoLoadListener implements UserInfoLoader.UserInfoCallback {
    final PersonInfoActivity activity;

    UserInfoLoadListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        activity.user = user;
        activity.showUserInfo(activity.user);
    }

    @Override
    public void onError(int code) {

    }
}
