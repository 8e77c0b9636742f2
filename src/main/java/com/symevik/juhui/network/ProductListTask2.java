/*
 * Runs the search against searchProducts: posts the condition map, reads responseCode and the
 * responseData array, and always sends both to the handler, with null data when the array could
 * not be read.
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

class ProductListTask2 implements Runnable {

    private final Map condition;
    private final Handler handler;
    final ProductListLoader loader;

    ProductListTask2(ProductListLoader loader, Map condition, Handler handler) {
        this.loader = loader;
        this.condition = condition;
        this.handler = handler;
    }

    public void run() {
        // Left at 0 if the reply is not JSON, so the handler reports onFailure(0).
        int statusCode = 0;
        //commit to web
        String json = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/product/searchProducts", condition);
        JSONArray data = null;
        try {
            LogUtils.e("json--", json);
            JSONObject jsonObj = new JSONObject(json);
            statusCode = jsonObj.getInt("responseCode");
            // Here responseData is read as an array; a string or object in its place throws, which
            // leaves data null while statusCode keeps the value already parsed.
            data = jsonObj.getJSONArray("responseData");
            LogUtils.e("data--aa", data.toString());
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
