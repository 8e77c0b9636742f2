/*
 * Runs the address-list request on a worker thread. It makes a blocking HTTP call, reads the
 * response code and data array out of the response envelope, and posts one message to the handler
 * in every case.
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

class AddressListTask implements Runnable {
    final AddressListRequester requester;
    private final String path;
    private final Map params;
    private final Handler handler;

    AddressListTask(AddressListRequester requester, String path, Map params, Handler handler) {
        this.requester = requester;
        this.path = path;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Stays 0 if the body can't be parsed as JSON, which the handler reports as onFailure(0).
        int code = 0;
        JSONArray jsonArray = null;
        String url = ApiConstants.BASE_URL + path;
        final String json = HttpUtils.getResponseFromWeb(url, params);

        try {
            LogUtils.e("json--", json);
            JSONObject jsonMain = new JSONObject(json);
            code = jsonMain.getInt("responseCode");
            // If responseData is absent or not an array, this throws after code is already set, so
            // the server's code is sent with a null array.
            jsonArray = jsonMain.getJSONArray("responseData");

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Sending from finally means a JSONException still produces exactly one message for
            // the callback.
            Message message = Message.obtain(handler);
            message.what = code;
            message.obj = jsonArray;
            message.sendToTarget();
        }
    }
}
