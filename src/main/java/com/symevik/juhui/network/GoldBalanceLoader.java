/*
 * fetchGoldBalance wires a GoldBalanceHandler, bound to the calling thread's Looper, to a
 * GoldBalanceTask on a new thread. GoldBalanceCallback then runs on that calling thread.
 */
package com.symevik.juhui.network;

import android.content.Context;

import java.util.Map;

public class GoldBalanceLoader {

    private Context context;

    public GoldBalanceLoader(Context context) {
        this.context = context;
    }

    public interface GoldBalanceCallback {
        void onSuccess(double goldBalance);
        void onError(int responseCode);
    }

    public void fetchGoldBalance(Map<String, String> params, GoldBalanceCallback callback) {
        GoldBalanceHandler handler = new GoldBalanceHandler(this, callback);
        new Thread(new GoldBalanceTask(this, params, handler)).start();
    }
}
