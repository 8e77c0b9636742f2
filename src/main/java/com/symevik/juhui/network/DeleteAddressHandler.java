package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteAddressHandler extends Handler {
    final ProductLoader2 client;
    private final ProductLoader2.ProductListener callback;

    DeleteAddressHandler(ProductLoader2 client, ProductLoader2.ProductListener callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        if (msg.what == 200) {
            int isSuccess = 0;
            try {
                JSONObject json = new JSONObject(data);
                isSuccess = json.getInt("isSuccess");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onSuccess(isSuccess);
        } else {
            callback.onFailure(msg.what);
        }
    }
}
