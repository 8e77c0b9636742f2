/*
 * Fetches MALL_BASE_URL followed by a caller-supplied path on the running thread and replies with
 * one Message. Its what is respCode and its obj is respData as text.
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

class MallStringTask implements Runnable {
    final GoodsLoader loader;
    private final Map<String, String> params;
    private final Handler replyHandler;
    private final String pathSuffix;

    MallStringTask(GoodsLoader loader, String pathSuffix, Map<String, String> params, Handler replyHandler) {
        this.loader = loader;
        this.pathSuffix = pathSuffix;
        this.params = params;
        this.replyHandler = replyHandler;
    }

    @Override
    public void run() {
        String result = HttpUtils.getResponseFromWeb(ApiConstants.MALL_BASE_URL + pathSuffix, params);

        Message message = Message.obtain(replyHandler);
        int responseCode = 0;
        String data = "";
        try {
            LogUtils.e("json--", result);
            JSONObject json = new JSONObject(result);

            responseCode = json.getInt("respCode");
            // An object or array respData is returned as its JSON text for the Handler to parse; a
            // missing key leaves data "".
            data = json.getString("respData");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The reply is posted from finally, so each run sends one Message; if the body is not
            // JSON, what stays 0.
            message.what = responseCode;
            message.obj = data;
            message.sendToTarget();
        }
    }
}
