/*
 * Fetches MALL_BASE_URL followed by a caller-supplied path and answers with one Message: respCode
 * as what and the respData JSONArray as obj, or null if it cannot be read. The keys here are
 * respCode and respData, not responseCode and responseData.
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

class MallArrayTaskAlt implements Runnable {
    final GoodsLoader loader;
    private final Map<String, String> params;
    private final Handler replyHandler;
    private final String pathSuffix;

    MallArrayTaskAlt(GoodsLoader loader, String pathSuffix, Map<String, String> params, Handler replyHandler) {
        this.loader = loader;
        this.pathSuffix = pathSuffix;
        this.params = params;
        this.replyHandler = replyHandler;
    }

    @Override
    public void run() {
        LogUtils.e("json--", "------ddddd------");
        // The suffix is joined directly onto MALL_BASE_URL, so it supplies its own leading
        // separator if one is needed.
        String result = HttpUtils.getResponseFromWeb(ApiConstants.MALL_BASE_URL + pathSuffix, params);

        Message message = Message.obtain(replyHandler);
        int responseCode = 0;
        JSONArray data = null;
        try {
            LogUtils.e("json--", result);
            JSONObject json = new JSONObject(result);

            responseCode = json.getInt("respCode");
            // A missing or non-array respData throws here, leaving obj null while what may already
            // carry the server's code.
            data = json.getJSONArray("respData");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The reply goes out from finally on every run; an unparseable body yields what 0.
            message.what = responseCode;
            message.obj = data;
            message.sendToTarget();
        }
    }
}
