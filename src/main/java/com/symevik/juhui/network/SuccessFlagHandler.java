/*
 * Turns an add-address reply message into an AddAddressRequester.AddAddressCallback call on the
 * handler's thread. On code 200 the string payload is parsed as a JSON object and its integer
 * isSuccess is passed to onSuccess. Any other code goes to onFailure.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class SuccessFlagHandler extends Handler {

    final AddAddressRequester requester;
    private final AddAddressRequester.AddAddressCallback callback;

    SuccessFlagHandler(AddAddressRequester requester, AddAddressRequester.AddAddressCallback callback) {
        super();
        this.requester = requester;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;

        if (msg.what == 200) {
            int isSuccess = 0;
            try {
                JSONObject jsonObject = new JSONObject(data);
                isSuccess = jsonObject.getInt("isSuccess");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This is reached after a parse failure too, and then passes the default flag 0.
            callback.onSuccess(isSuccess);

        } else {

            callback.onFailure(msg.what);
        }
    }
}
