/*
 * Converts a goods-list message into List<Good> with Gson and hands it to GoodsListCallback
 * together with the raw JSON array text.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.Good;

import java.util.List;

import org.json.JSONArray;

class GoodsListHandler extends Handler {

    final GoodsLoader loader;
    private final GoodsLoader.GoodsListCallback callback;

    GoodsListHandler(GoodsLoader loader, GoodsLoader.GoodsListCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray data = (JSONArray) msg.obj;

        // Both conditions are needed. A 200 with a null payload is reported as onError(200), and
        // any other code is reported as onError with that code.
        if (msg.what == 200 && data != null) {
            List<Good> goods = new GsonBuilder().create().fromJson(data.toString(), new GoodsListTypeToken(this).getType());

            callback.onSuccess(goods, data.toString());

        } else {

            callback.onError(msg.what);
        }
    }
}
