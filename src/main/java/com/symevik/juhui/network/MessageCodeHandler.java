/*
 * Delivers the message code from MessageCodeTask to MessageCodeCallback on the handler's thread.
 * Code 200 means the payload is a JSON object that holds messageCode.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class MessageCodeHandler extends Handler {

    final MessageCodeLoader loader;
    private final MessageCodeLoader.MessageCodeCallback callback;

    MessageCodeHandler(MessageCodeLoader loader, MessageCodeLoader.MessageCodeCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;

        if (msg.what == 200) {
            String messageCode = "";
            try {
                JSONObject jsonObject = new JSONObject(data);
                messageCode = jsonObject.getString("messageCode");
                // onSuccess is called inside the try, so a payload without messageCode reaches
                // onError instead. Because msg.what is 200 there, the caller sees onError(200).
                callback.onSuccess(messageCode);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError(msg.what);
            }

        } else {

            callback.onError(msg.what);
        }
    }
}
