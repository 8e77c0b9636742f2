/*
 * Sends the recovery params to the find-password endpoint on a worker thread and posts the
 * response code and data string to the handler, even when parsing fails.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.HttpUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class FindPasswordTask implements Runnable {
    private final Map params;
    private final Handler handler;

    FindPasswordTask(Map params, Handler handler) {
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        // 0 reaches the handler when the body can't be parsed, giving onFailure(0).
        int code = 0;
        String data = "";
        String url = ApiConstants.BASE_URL + "/findPWD";
        final String json = HttpUtils.getResponseFromWeb(url, params);
        try {
            // the response carries the secret key, so it is not logged
            JSONObject jsonMain = new JSONObject(json);
            code = jsonMain.getInt("responseCode");
            // getString keeps an object value as JSON text; the handler parses userId and
            // secretKey from that text.
            data = jsonMain.getString("responseData");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            Message message = Message.obtain(handler);
            message.what = code;
            message.obj = data;
            message.sendToTarget();
        }
    }
}
