/*
 * Reads the isSuccess flag from the update-address data on the handler's thread.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateAddressHandler extends Handler {
    final UpdateAddressRequester requester;
    private final UpdateAddressRequester.UpdateAddressCallback callback;

    UpdateAddressHandler(UpdateAddressRequester requester, UpdateAddressRequester.UpdateAddressCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        if (msg.what == 200) {
            // Stays 0 when data isn't a JSON object with an integer isSuccess. onSuccess is called
            // with it anyway, so callers must check the value.
            int isSuccess = 0;
            try {
                JSONObject json = new JSONObject(data);
                isSuccess = json.getInt("isSuccess");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The callback's parameter is named code, but it receives this flag.
            callback.onSuccess(isSuccess);
        } else {
            callback.onFailure(msg.what);
        }
    }
}
