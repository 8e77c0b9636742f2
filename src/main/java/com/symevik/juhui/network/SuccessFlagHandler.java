package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class SuccessFlagHandler extends Handler {

    final DeleteAddressRequester owner;
    private final DeleteAddressRequester.DeleteAddressCallback callback;

    SuccessFlagHandler(DeleteAddressRequester owner, DeleteAddressRequester.DeleteAddressCallback callback) {
        super();
        this.owner = owner;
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
            callback.onSuccess(isSuccess);

        } else {

            callback.onFailure(msg.what);
        }
    }
}
