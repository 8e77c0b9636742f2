/*
 * Static entry point for password recovery: it pairs a handler on the calling thread with a
 * FindPasswordTask on a new thread.
 */
package com.symevik.juhui.network;

import java.util.Map;

public class FindPasswordRequester {


    public static void findPassword(Map<String, String> params,
                             FindPasswordCallback callback) {
        FindPasswordHandler handler = new FindPasswordHandler(callback);
        new Thread(new FindPasswordTask(params, handler)).start();
    }


    public interface FindPasswordCallback {
        void onSuccess(String userId, String secretKey);

        void onFailure(int code);
    }
}
