/*
 * Calls the getBanner endpoint with the params, reads responseCode and responseData from the
 * reply, and always posts them to the handler, which runs on the thread that called
 * AdvertLoader.loadBanners.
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

class AdvertRequestTask implements Runnable {

    private final Map params;
    private final Handler handler;
    final AdvertLoader advertLoader;

    AdvertRequestTask(AdvertLoader advertLoader, Map params, Handler handler) {
        this.advertLoader = advertLoader;
        this.params = params;
        this.handler = handler;
    }

    public void run() {
        // If the reply is not JSON or lacks responseCode, 0 and an empty string go out, and the
        // handler reports them as onFailure(0).
        int statusCode = 0;
        String data = "";
        //commit to web
        String json = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/product/getBanner", params);

        try {
            LogUtils.e("json--", json);
            JSONObject jsonObj = new JSONObject(json);
            statusCode = jsonObj.getInt("responseCode");
            data = jsonObj.getString("responseData");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            Message msg = Message.obtain(handler);
            msg.what = statusCode;
            msg.obj = data;
            msg.sendToTarget();
        }
    }
}
