/*
 * Runs on the thread whose Looper the handler was bound to when created, taking the address-list
 * result posted by AddressListTask and turning it into AddressBean objects for the callback.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.AddressBean;

import java.util.List;

import org.json.JSONArray;

class AddressListHandler extends Handler {
    final AddressListRequester requester;
    private final AddressListRequester.AddressListCallback callback;

    AddressListHandler(AddressListRequester requester, AddressListRequester.AddressListCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray data = (JSONArray) msg.obj;
        // Success needs both a 200 code and a non-null array: if responseCode parsed as 200 but
        // responseData was missing, the task posts what=200 with a null obj, and that is reported
        // as onFailure(200).
        if (msg.what == 200 && msg.obj != null) {
            GsonBuilder jParser = new GsonBuilder();
            // The TypeToken subclass carries the generic List<AddressBean> type so Gson builds
            // typed elements.
            AddressListTypeToken listType = new AddressListTypeToken(this);
            List<AddressBean> addresses = jParser.create().fromJson(data.toString(), listType.getType());
            callback.onSuccess(addresses, data.toString());
        } else {
            callback.onFailure(msg.what);
        }
    }
}
