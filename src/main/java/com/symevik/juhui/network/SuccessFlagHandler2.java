/*
 * Reads the isSuccess integer from a 200 reply and reports it to GoodsStatusCallback; other codes
 * go to onError.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class SuccessFlagHandler2 extends Handler {
    final GoodsLoader loader;
    private final GoodsLoader.GoodsStatusCallback callback;

    SuccessFlagHandler2(GoodsLoader loader, GoodsLoader.GoodsStatusCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String result = (String) msg.obj;
        // Stays 0 when the reply is not JSON or lacks isSuccess, so onSuccess then gets 0;
        // {"isSuccess":1} gives 1.
        int isSuccess = 0;
        if (msg.what == 200) {
            try {
                JSONObject json = new JSONObject(result);

                isSuccess = json.getInt("isSuccess");
            } catch (JSONException e) {
                e.printStackTrace();
            }
           callback.onSuccess(isSuccess);
        } else {
            callback.onError(msg.what);
        }
    }
}
