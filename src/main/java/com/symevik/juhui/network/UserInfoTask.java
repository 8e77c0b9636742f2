/*
 * Requests /user/getUserInformation under ApiConstants.BASE_URL on a worker thread. It forwards
 * responseCode and the responseData string to the handler, which UserInfoHandler then decodes as a
 * User.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.HttpUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoTask implements Runnable {
    final UserInfoLoader loader;
    private final Map params;
    private final Handler handler;

    UserInfoTask(UserInfoLoader loader, Map params, Handler handler) {
        this.loader = loader;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        // These are the fallbacks if the reply cannot be parsed: code 0 makes UserInfoHandler call
        // onError(0).
        int responseCode = 0;
        String user = "";
        String response = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/user/getUserInformation", params);
        try {
            Log.e("Thread--", response);
            JSONObject jsonObject = new JSONObject(response);
            responseCode = jsonObject.getInt("responseCode");
            user = jsonObject.getString("responseData");
            Log.e("data--aa", user);

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            // Sent from finally so the handler is answered even when parsing throws.
            Message msg = Message.obtain(handler);
            msg.what = responseCode;
            msg.obj = user;

            msg.sendToTarget();
        }
    }
}
