/*
 * Handles the Message from SuccessFetchTask. For a 200 code it parses the responseData string as a
 * JSON object and passes its isSuccess integer to onSuccess; any other code goes to onError.
 */
package com.symevik.juhui.network;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
class SuccessResultHandler extends Handler {
    final SuccessRequester requester;
    private final SuccessRequester.SuccessListener listener;

    SuccessResultHandler(SuccessRequester requester, SuccessRequester.SuccessListener listener) {
        this.requester = requester;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String json = (String) msg.obj;

        if (msg.what == 200) {

            // Stays 0 if the data is not an object with an integer isSuccess, and onSuccess still
            // receives that 0.
            int result = 0;

            try {
				JSONObject jsonObject = new JSONObject(json);

				result = jsonObject.getInt("isSuccess");

			} catch (JSONException e) {

				e.printStackTrace();
			}

            listener.onSuccess(result);
        } else {
            listener.onError(msg.what);
        }
    }
}
