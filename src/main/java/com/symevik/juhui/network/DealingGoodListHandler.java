/*
 * Turns an array reply into a list of DealingGood with Gson and gives the callback both the list
 * and the array's JSON text.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.DealingGood;

import java.util.List;

import org.json.JSONArray;

class DealingGoodListHandler extends Handler {
    final GoodsLoader loader;
    private final GoodsLoader.DealingGoodsCallback callback;

    DealingGoodListHandler(GoodsLoader loader, GoodsLoader.DealingGoodsCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        JSONArray data = (JSONArray) msg.obj;

        // data is null when the task could not read an array, so even a 200 without one goes to
        // onError with code 200.
        if (msg.what == 200 && data != null) {
            List<DealingGood> result = new GsonBuilder().create().fromJson(data.toString(),
                    new DealingGoodListToken().getType());
            callback.onSuccess(result, data.toString());
        } else {
            callback.onError(msg.what);
        }
    }
}
