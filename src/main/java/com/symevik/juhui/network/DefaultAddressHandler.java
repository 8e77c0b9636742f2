/*
 * Parses the default-address JSON string into an AddressBean on the handler's thread and reports
 * success with both the object and the raw string, or else the failure code.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.AddressBean;

class DefaultAddressHandler extends Handler {
    final DefaultAddressRequester requester;
    private final DefaultAddressRequester.DefaultAddressCallback callback;

    DefaultAddressHandler(DefaultAddressRequester requester, DefaultAddressRequester.DefaultAddressCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String jsonStr = (String) msg.obj;
        // The task turns a 200 with null data into 500, so reaching here means data was present.
        // An unparseable body arrives as code 0.
        if (msg.what == 200) {
            GsonBuilder jParser = new GsonBuilder();
            AddressBean address = jParser.create().fromJson(jsonStr, AddressBean.class);
            callback.onSuccess(address, jsonStr);
        } else {
            callback.onFailure(msg.what);
        }
    }
}
