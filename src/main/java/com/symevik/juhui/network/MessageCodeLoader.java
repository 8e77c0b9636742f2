/*
 * fetchMessageCode pairs a MessageCodeHandler, bound to the calling thread's Looper, with a
 * MessageCodeTask on a new thread. MessageCodeCallback therefore runs on the thread that made the
 * request.
 */
package com.symevik.juhui.network;

import android.content.Context;

import java.util.Map;

public class MessageCodeLoader {

    private Context context;

    public MessageCodeLoader(Context context) {
        this.context = context;
    }

    public interface MessageCodeCallback {
        void onSuccess(String messageCode);
        void onError(int responseCode);
    }

    public void fetchMessageCode(Map<String, String> params, MessageCodeCallback callback) {
        MessageCodeHandler handler = new MessageCodeHandler(this, callback);
        new Thread(new MessageCodeTask(this, params, handler)).start();
    }
}
