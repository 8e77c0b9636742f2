/*
 * Runs a request to ApiConstants.MALL_BASE_URL plus path with params on a worker thread, then
 * posts respCode and the respData string to the handler. It reads the keys respCode and respData,
 * not the responseCode and responseData read by the other tasks here.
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

class GoodsMallTask implements Runnable {
    final GoodsLoader loader;
    private final String path;
    private final Map params;
    private final Handler handler;

    GoodsMallTask(GoodsLoader loader, String path, Map params, Handler handler) {
        this.loader = loader;
        this.path = path;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        // These are left at 0 and empty when parsing fails, so a handler testing for 200 takes its
        // error branch.
        int respCode = 0;
        String respData = "";
        String response = HttpUtils.getResponseFromWeb(ApiConstants.MALL_BASE_URL+path, params);
        try {
            LogUtils.e("json--", response);
            JSONObject jsonObject = new JSONObject(response);
            respCode = jsonObject.getInt("respCode");
            respData = jsonObject.getString("respData");

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            Message msg = Message.obtain(handler);
            msg.what = respCode;
            msg.obj = respData;

            msg.sendToTarget();
        }
    }
}
