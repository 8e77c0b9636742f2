/*
 * Requests /getMessageCode under ApiConstants.BASE_URL on a worker thread and forwards
 * responseCode and the responseData string to the handler.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.HttpUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class MessageCodeTask implements Runnable {
    final MessageCodeLoader loader;
    private final Map params;
    private final Handler handler;

    MessageCodeTask(MessageCodeLoader loader, Map params, Handler handler) {
        this.loader = loader;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        // These are the fallbacks for an unparseable reply: code 0 sends MessageCodeHandler to
        // onError(0).
        int responseCode = 0;
        String messageCode = "";
        String response = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/getMessageCode", params);
        try {
            // The response is not logged.
            JSONObject jsonObject = new JSONObject(response);
            responseCode = jsonObject.getInt("responseCode");
            // responseData is read as a string here. MessageCodeHandler then parses that string
            // again as a JSON object to find messageCode.
            messageCode = jsonObject.getString("responseData");

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            // Posting from finally means the handler gets a message whether or not parsing threw.
            Message msg = Message.obtain(handler);
            msg.what = responseCode;
            msg.obj = messageCode;

            msg.sendToTarget();
        }
    }
}
