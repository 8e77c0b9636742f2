/*
 * Fetches /listOpenCitys under ApiConstants.BASE_URL off the calling thread. It pulls responseCode
 * and the responseData string from the reply and posts them to the handler as what and obj.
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

class CityListTask implements Runnable {
    final CityListLoader loader;
    private final Map params;
    private final Handler handler;

    CityListTask(CityListLoader loader, Map params, Handler handler) {
        this.loader = loader;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        // This stays 0 if the reply cannot be parsed. CityListHandler treats 0 as an error because
        // it is not 200.
        int responseCode = 0;
        String regions = "";
        String response = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/listOpenCitys", params);
        try {
            LogUtils.e("json--", "--xxx----"+response);
            JSONObject jsonObject = new JSONObject(response);
            responseCode = jsonObject.getInt("responseCode");
            regions = jsonObject.getString("responseData");

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            // Posting from finally sends a message whether or not parsing threw, so a bad reply
            // reaches the handler as code 0 with an empty payload.
            Message msg = Message.obtain(handler);
            msg.what = responseCode;
            msg.obj = regions;

            msg.sendToTarget();
        }
    }
}
