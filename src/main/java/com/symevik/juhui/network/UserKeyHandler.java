/*
 * Splits a 200 reply into userId, secretKey and onlyCode and hands them to UserKeyCallback;
 * non-200 codes go to onFailure with that code.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户认证数据
 */
class UserKeyHandler extends Handler {
    private final UserKeyLoader.UserKeyCallback callback;

    UserKeyHandler(UserKeyLoader.UserKeyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        if (msg.what == 200) {
            try {
                // Each getString throws JSONException when its key is missing, which ends this
                // branch before onUserKey.
                JSONObject json = new JSONObject(data);
                String userId = json.getString("userId");
                String secretKey = json.getString("secretKey");
                String onlyCode = json.getString("onlyCode");
                callback.onUserKey(userId, secretKey, onlyCode);
            } catch (JSONException e) {
            }
        } else {
            callback.onFailure(msg.what);
        }
    }
}
