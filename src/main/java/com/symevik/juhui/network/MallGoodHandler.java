/*
 * Converts a 200 reply's text into a Good with Gson and gives the callback both the object and the
 * text; any other code goes to onError.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.Good;

/**
 * 商品
 */
class MallGoodHandler extends Handler {
    final GoodsLoader loader;
    private final GoodsLoader.GoodCallback callback;

    MallGoodHandler(GoodsLoader loader, GoodsLoader.GoodCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        if (msg.what == 200) {
            // Empty text makes Gson return null, and that null is still passed to onSuccess.
            Good result = new GsonBuilder().create().fromJson(data, Good.class);
            callback.onSuccess(result, data);
        } else {
            callback.onError(msg.what);
        }
    }
}
