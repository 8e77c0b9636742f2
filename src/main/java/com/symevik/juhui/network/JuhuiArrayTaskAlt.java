/*
 * Fetches BASE_URL followed by a caller-supplied path on the running thread and replies with a
 * single Message. That Message holds responseCode as what and the responseData JSONArray as obj,
 * or null when it cannot be read.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.HttpUtils;
import com.symevik.juhui.utils.LogUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表
 */
class JuhuiArrayTaskAlt implements Runnable {
    final HomeDataLoaderAlt loader;
    private final Map<String, String> params;
    private final Handler replyHandler;
    private final String pathSuffix;

    JuhuiArrayTaskAlt(HomeDataLoaderAlt loader, String pathSuffix, Map<String, String> params, Handler replyHandler) {
        this.loader = loader;
        this.pathSuffix = pathSuffix;
        this.params = params;
        this.replyHandler = replyHandler;
    }

    @Override
    public void run() {
        // The suffix is concatenated directly onto BASE_URL, so it must carry any needed separator
        // itself.
        String result = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + pathSuffix, params);

        Message message = Message.obtain(replyHandler);
        int responseCode = 0;
        JSONArray data = null;
        try {
            LogUtils.e("json--", result);
            JSONObject json = new JSONObject(result);
            responseCode = json.getInt("responseCode");

            // Throws if responseData is missing or not an array; data then stays null, though
            // responseCode may already be 200.
            data = json.getJSONArray("responseData");
            LogUtils.e("data--aa", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Sent from finally so every run answers exactly once; a body that is not JSON yields
            // what 0.
            message.what = responseCode;
            message.obj = data;
            message.sendToTarget();
        }
    }
}
