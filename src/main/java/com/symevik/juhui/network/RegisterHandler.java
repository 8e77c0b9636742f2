/*
 * Reads registration results on the handler's thread. For a 200 code, responseData must be a JSON
 * object holding userId, secretKey, scoreGainNum and onlyCode, all read as strings, before
 * onSuccess is called; other codes go to onFailure.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterHandler extends Handler {

    private final UserRegistrar.RegisterCallback callback;

    RegisterHandler(UserRegistrar.RegisterCallback callback) {
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        if (msg.what == 200) {
            JSONObject jsonObject = null;
            // If any of the four keys is missing or the data is not JSON, the exception is printed
            // and neither callback runs.
            try {
                jsonObject = new JSONObject(data);
                String userId = jsonObject.getString("userId");
                String secretKey = jsonObject.getString("secretKey");
                String scoreGainNum = jsonObject.getString("scoreGainNum");
                String onlyCode = jsonObject.getString("onlyCode");

                callback.onSuccess(userId, secretKey, scoreGainNum, onlyCode);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            callback.onFailure(msg.what);
        }
    }
}
