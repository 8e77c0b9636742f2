/*
 * Static entry point for signing in: the handler is made on the calling thread, which needs a
 * Looper, and SignInTask runs the request on a new thread.
 */
package com.symevik.juhui.network;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

public class SignInRequester {

    public SignInRequester(Context context) {
        // Nothing
    }

    public static void signIn(Map<String, String> params, final SignInCallback callback) {
        Handler handler = new SignInHandler(callback);
        new Thread(new SignInTask(params, handler)).start();
    }

    public interface SignInCallback {
        void onSuccess(int isSuccess);

        void onFailure(int statusCode);
    }
}
