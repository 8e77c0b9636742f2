/*
 * Static entry point for registration: RegisterTask posts the params on a new thread, and
 * RegisterHandler, bound to the calling thread's Looper, reports the four string fields or a
 * failure code there.
 */
package com.symevik.juhui.network;

import android.os.Handler;

import java.util.Map;

public class UserRegistrar {

    public static void register(Map<String, String> params, final RegisterCallback callback) {
        Handler handler = new RegisterHandler(callback);
        new Thread(new RegisterTask(params, handler)).start();
    }

    public interface RegisterCallback {
        void onSuccess(String userId, String secretKey, String scoreGainNum, String onlyCode);
        void onFailure(int statusCode);
    }

}
