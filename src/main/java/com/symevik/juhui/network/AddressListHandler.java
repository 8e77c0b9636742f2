package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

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
        if (msg.what == 200 && msg.obj != null) {
            com.c.a.q jParser = new com.c.a.q();
            AddressListTypeToken listType = new AddressListTypeToken(this);
            List<AddressBean> products = (List<AddressBean>) jParser.i().a(data.toString(), listType.b());
            callback.onSuccess(products, data.toString());
        } else {
            callback.onFailure(msg.what);
        }
    }
}
