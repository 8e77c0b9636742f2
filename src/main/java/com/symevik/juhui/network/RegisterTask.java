/*
 * Does the network work for UserRegistrar.register: posts the params to the register endpoint and
 * always sends responseCode and the responseData text to the handler.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.HttpUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterTask implements Runnable {

    private final Map params;
    private final Handler handler;

    RegisterTask(Map params, Handler handler) {
        this.params = params;
        this.handler = handler;
    }

    public void run() {
        // These defaults reach the handler when the reply cannot be parsed, where code 0 becomes
        // onFailure(0).
        int statusCode = 0;
        String data = "";
        //commit to web
        String json = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/register", params);

        try {
            // the response carries the secret key, so it is not logged
            JSONObject jsonObj = new JSONObject(json);
            statusCode = jsonObj.getInt("responseCode");
            // responseMsg is read and discarded, but a reply without it throws here and leaves
            // data empty. A 200 then arrives with no data, and RegisterHandler runs no callback.
            jsonObj.getString("responseMsg");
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
