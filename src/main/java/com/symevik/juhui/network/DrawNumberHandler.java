/*
 * Pulls drawNumber out of a 200 reply and passes it to GoodsMessageCallback; any other code goes
 * to onError.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽奖号码
 */
class DrawNumberHandler extends Handler {
    final GoodsLoader loader;
    private final GoodsLoader.GoodsMessageCallback callback;

    DrawNumberHandler(GoodsLoader loader, GoodsLoader.GoodsMessageCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        if (msg.what == 200) {
            // Stays "" if the reply is not JSON or has no drawNumber, and onSuccess still runs
            // with it. For a reply {"drawNumber":"A12"}, onSuccess gets A12.
            String result = "";
            try {
                JSONObject json = new JSONObject(data);
                result = json.getString("drawNumber");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onSuccess(result);
        } else {
            callback.onError(msg.what);
        }
    }
}
