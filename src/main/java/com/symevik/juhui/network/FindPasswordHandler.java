/*
 * On the handler's thread, reads userId and secretKey from the password-recovery data and passes
 * them to the callback.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class FindPasswordHandler extends Handler {
    private final FindPasswordRequester.FindPasswordCallback callback;

    FindPasswordHandler(FindPasswordRequester.FindPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String jsonStr = (String) msg.obj;
        if (msg.what == 200) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                // getString throws if a key is missing, which moves control to the catch below.
                String userId = json.getString("userId");
                String secretKey = json.getString("secretKey");
                callback.onSuccess(userId, secretKey);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed payload under a 200 code becomes onFailure(200), so callers always
                // get either both values or a code.
                callback.onFailure(msg.what);
            }
        } else {
            callback.onFailure(msg.what);
        }
    }
}
