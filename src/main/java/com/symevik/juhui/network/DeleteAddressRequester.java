/*
 * Starts an address deletion: it connects a DeleteAddressHandler bound to the calling thread to a
 * DeleteAddressTask running on a new thread, so the callback runs on the caller's thread.
 */
package com.symevik.juhui.network;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

public class DeleteAddressRequester {

    private Context context;

    public DeleteAddressRequester(Context context) {
        super();
        this.context = context;
    }

    public interface DeleteAddressCallback {//接口
        /**
         * Receives the server's flag; 0 also covers a payload that couldn't be parsed.
         */
        void onSuccess(int isSuccess);
        void onFailure(int code);
    }

    public void requestDeleteAddress(Map<String, String> params, DeleteAddressCallback callback) {
        Handler handler = new DeleteAddressHandler(this,callback);
        Runnable runnable = new DeleteAddressTask(this,params,handler);
        new Thread(runnable).start();
    }
}
