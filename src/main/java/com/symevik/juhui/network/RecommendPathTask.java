/*
 * Requests ApiConstants.BASE_URL plus the caller's path with params on a worker thread. It
 * extracts responseCode and the responseData JSON array and posts both to the handler.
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

class RecommendPathTask implements Runnable {
    final RecommendLoader loader;
    private final String path;
    private final Map params;
    private final Handler handler;

    RecommendPathTask(RecommendLoader loader, String path, Map params, Handler handler) {
        this.loader = loader;
        this.path = path;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        int responseCode = 0;
        // The payload here is a JSONArray rather than a string. It stays null if the reply is
        // unparseable or responseData is not an array.
        JSONArray listunits = null;
        String response = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL+path, params);
        try {
            LogUtils.e("dere--", "listv---" + response);
            JSONObject jsonObject = new JSONObject(response);
            responseCode = jsonObject.getInt("responseCode");
            listunits = jsonObject.getJSONArray("responseData");

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            // Sent from finally, so a failed parse still reaches RecommendPathHandler, with what 0
            // and obj null.
            Message msg = Message.obtain(handler);
            msg.what = responseCode;
            msg.obj = listunits;

            msg.sendToTarget();
        }
    }
}
