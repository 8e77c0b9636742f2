/*
 * Requests /product/getAd under BASE_URL on whatever thread runs it, then posts exactly one
 * Message to the reply Handler: what holds responseCode and obj holds responseData as text.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.HttpUtils;
import com.symevik.juhui.utils.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告
 */
class AdStringTask implements Runnable {
    final HomeDataLoader loader;
    private final Map<String, String> params;
    private final Handler replyHandler;

    AdStringTask(HomeDataLoader loader, Map<String, String> params, Handler replyHandler) {
        this.loader = loader;
        this.params = params;
        this.replyHandler = replyHandler;
    }

    @Override
    public void run() {

        String result = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/product/getAd", params);

        Message message = Message.obtain(replyHandler);
        int responseCode = 0;
        String data = "";
        try {
            LogUtils.e("json--", result);
            JSONObject json = new JSONObject(result);

            responseCode = json.getInt("responseCode");
            // getString also returns a JSON object value as its text, and the receiving Handler
            // parses that text again.
            data = json.getString("responseData");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The finally block sends a reply even after a JSONException. A failed parse leaves
            // what at 0, and a missing responseData leaves what set but obj empty.
            message.what = responseCode;
            message.obj = data;
            message.sendToTarget();
        }
    }
}
