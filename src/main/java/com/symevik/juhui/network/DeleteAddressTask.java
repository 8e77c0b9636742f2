/*
 * Calls the remove-delivery-address endpoint with the given params on a worker thread, pulls out
 * responseCode and responseData, and posts them to the handler in every case.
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

class DeleteAddressTask implements Runnable {
    final DeleteAddressRequester requester;
    private final Map params;
    private final Handler handler;

    DeleteAddressTask(DeleteAddressRequester requester, Map params, Handler handler) {
        this.requester = requester;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The handler sees 0 and an empty string when parsing fails, and reports that as
        // onFailure(0).
        int code = 0;
        String data = "";
        String url = ApiConstants.BASE_URL + "/user/removeDeliveryAddress";

        final String json = HttpUtils.getResponseFromWeb(url, params);

        try {
            LogUtils.e("json--", json);
            JSONObject jsonMain = new JSONObject(json);
            code = jsonMain.getInt("responseCode");
            // Kept as a string; the handler parses it again to read isSuccess.
            data = jsonMain.getString("responseData");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Posting in finally ensures one message even after a JSONException.
            Message message = Message.obtain(handler);
            message.what = code;
            message.obj = data;
            message.sendToTarget();
        }
    }
}
