/*
 * fetchUserInfo starts a UserInfoTask on a new thread with a UserInfoHandler bound to the calling
 * thread's Looper. context is package-private so that UserInfoHandler can open the local database
 * with it.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.beans.User;

import java.util.Map;

public class UserInfoLoader {

    Context context;

    public UserInfoLoader(Context context) {
        this.context = context;
    }

    public interface UserInfoCallback {
        void onSuccess(User user);
        void onError(int responseCode);
    }

    public void fetchUserInfo(int anInt, Map<String, String> params, UserInfoCallback callback) {
        UserInfoHandler handler = new UserInfoHandler(this, callback);
        new Thread(new UserInfoTask(this, params, handler)).start();
    }
}
