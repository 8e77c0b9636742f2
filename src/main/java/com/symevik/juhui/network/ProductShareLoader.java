/*
 * Starts a share request. ShareTask posts the params on a new thread, and ShareHandler, bound to
 * the calling thread's Looper, turns the reply into a ShareCallback call with a flag and two
 * balances.
 */
package com.symevik.juhui.network;

import android.content.Context;

import java.util.Map;

public class ProductShareLoader {

    private Context context;

    public ProductShareLoader(Context context) {
        this.context = context;
    }

    public void shareProduct(Map<String, String> params, final ShareCallback callback) {
        ShareHandler handler = new ShareHandler(this, callback);
        new Thread(new ShareTask(this, params, handler)).start();
    }

    public interface ShareCallback {
        void onSuccess(int returnflag, double productMoneyBal, double shareMoneyBal);

        void onFailure(int statusCode);
    }
}
