/*
 * Static entry point for reading the sign state: SignStateTask runs on a new thread, and
 * SignStateHandler, created on the calling thread, which needs a Looper, calls back there.
 */
package com.symevik.juhui.network;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

public class SignStateRequester {

    public SignStateRequester(Context context) {
        // Nothing
    }

    public static void loadSignState(Map<String, String> params, final SignStateCallback callback) {
        Handler handler = new SignStateHandler(callback);
        new Thread(new SignStateTask(params, handler)).start();
    }

    public interface SignStateCallback {
        void onSuccess(int signState);

        void onFailure(int statusCode);
    }
}
