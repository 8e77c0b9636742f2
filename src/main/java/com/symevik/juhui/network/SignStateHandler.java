/*
 * Delivers the sign state: for a 200 code, signState is read from responseData and passed to
 * onSuccess, and other codes go to onFailure.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class SignStateHandler extends Handler {

    private final SignStateRequester.SignStateCallback callback;

    SignStateHandler(SignStateRequester.SignStateCallback callback) {
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        if (msg.what == 200) {
            JSONObject jsonObject;
            // onSuccess receives -1 when responseData is empty, is not JSON, or has no integer
            // signState, so callers should treat -1 as unknown rather than as a state sent by the
            // server.
            int signState = -1;
            try {
                jsonObject = new JSONObject(data);
                signState = jsonObject.getInt("signState");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onSuccess(signState);
        } else {
            callback.onFailure(msg.what);
        }
    }
}
