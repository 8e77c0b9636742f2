/*
 * Fetches /product/getOtherRecommendProducts under ApiConstants.BASE_URL on a worker thread. It
 * takes responseCode and the responseData array and posts them to RecommendHandler.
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

class RecommendTask implements Runnable {
    final RecommendLoader loader;
    private final Map params;
    private final Handler handler;

    RecommendTask(RecommendLoader loader, Map params, Handler handler) {
        this.loader = loader;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        int responseCode = 0;
        // This stays null until responseData parses as an array. RecommendHandler drops a message
        // whose obj is null without calling back.
        JSONArray listunits = null;
        String response = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/product/getOtherRecommendProducts", params);
        try {
            LogUtils.e("json--", response);
            JSONObject jsonObject = new JSONObject(response);
            // responseCode stays 0 if the reply is not JSON.
            responseCode = jsonObject.getInt("responseCode");
            listunits = jsonObject.getJSONArray("responseData");

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            Message msg = Message.obtain(handler);
            msg.what = responseCode;
            // Both branches leave obj equal to listunits, so obj is null exactly when parsing did
            // not reach an array.
            if (null != listunits) {
                msg.obj = listunits;
            } else {
                msg.obj = null;
            }

            msg.sendToTarget();
        }
    }
}
