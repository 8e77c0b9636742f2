/*
 * Runs LoginTask on a new thread with the caller's params and a UserKeyHandler made on the calling
 * thread, so that thread must have a Looper.
 */
package com.symevik.juhui.network;

import java.util.Map;

public class UserKeyLoader {

    public static void fetchUserKey(Map<String, String> params, UserKeyCallback cb){
        UserKeyHandler handler = new UserKeyHandler(cb);
        new Thread(new LoginTask(params, handler)).start();
    }
    public interface UserKeyCallback{
        void onFailure(int code);
        void onUserKey(String userId, String secretKey, String onlyCode);
    }
}
