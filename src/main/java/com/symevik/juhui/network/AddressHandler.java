/*
 * Runs on the thread whose Looper created it and turns the message posted by AddressTask into an
 * AddressCallback call: a 200 code has its data parsed for the isSuccess flag, and any other code
 * is passed on as a failure.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class AddressHandler extends Handler {

    final DefaultAddressSetter setter;
    private final DefaultAddressSetter.AddressCallback callback;

    AddressHandler(DefaultAddressSetter setter, DefaultAddressSetter.AddressCallback callback) {
        this.setter = setter;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        if (msg.what == 200) {

            JSONObject jsonObject;
            // Stays 0 when responseData is not a JSON object with an integer isSuccess, so
            // onSuccess still fires, with 0.
            int isSuccess = 0;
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
