/*
 * Callback for the home page's user-info request. Success only writes a log line, and errors are
 * ignored.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.User;
import com.symevik.juhui.network.UserInfoLoader;
import com.symevik.juhui.utils.LogUtils;

class HomeUserListener implements UserInfoLoader.UserInfoCallback {

    final HomePageActivity activity;

    HomeUserListener(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    @Override
    public void onSuccess(User entity) {
        LogUtils.e("kk", "tttttt");
    }

    @Override
    public void onError(int errorCode) {
    }
}
