/*
 * Delivers a sign-in result: for a 200 code the isSuccess value from responseData goes to
 * onSuccess, and any other code goes to onFailure.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class SignInHandler extends Handler {

    private final SignInRequester.SignInCallback callback;

    SignInHandler(SignInRequester.SignInCallback callback) {
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        if (msg.what == 200) {
            JSONObject jsonObject;
            // Starts at -1, so a 200 reply whose data is empty or lacks isSuccess reaches
            // onSuccess as -1.
            int isSuccess = -1;
            try {
                jsonObject = new JSONObject(data);
                isSuccess = jsonObject.getInt("isSuccess");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onSuccess(isSuccess);
        } else {
            callback.onFailure(msg.what);
        }
    }
}
