/*
 * Requests /user/getUserScoreBal under ApiConstants.BASE_URL on a worker thread. It forwards
 * responseCode plus the responseData string to ScoreBalanceHandler, which parses the balance out
 * of it.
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

class ScoreBalanceTask implements Runnable {
    final ScoreBalanceLoader loader;
    private final Map params;
    private final Handler handler;

    ScoreBalanceTask(ScoreBalanceLoader loader, Map params, Handler handler) {
        this.loader = loader;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        // These are the fallbacks for an unreadable reply: code 0 sends the handler to onError(0),
        // with an empty payload.
        int responseCode = 0;
        String scoreBalance = "";
        String response = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/user/getUserScoreBal", params);
        try {
            LogUtils.e("json--", response);
            JSONObject jsonObject = new JSONObject(response);
            responseCode = jsonObject.getInt("responseCode");
            scoreBalance = jsonObject.getString("responseData");

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            // Posting from finally means the handler gets a message whether or not the try block
            // threw a JSONException.
            Message msg = Message.obtain(handler);
            msg.what = responseCode;
            msg.obj = scoreBalance;

            msg.sendToTarget();
        }
    }
}
