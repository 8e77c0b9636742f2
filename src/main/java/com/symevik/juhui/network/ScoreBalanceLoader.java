/*
 * fetchScoreBalance pairs a ScoreBalanceHandler, bound to the calling thread's Looper, with a
 * ScoreBalanceTask started on a new thread. ScoreBalanceCallback then runs on the requesting
 * thread.
 */
package com.symevik.juhui.network;

import android.content.Context;

import java.util.Map;

public class ScoreBalanceLoader {

    private Context context;

    public ScoreBalanceLoader(Context context) {
        this.context = context;
    }

    public interface ScoreBalanceCallback {
        void onSuccess(double scoreBalance);
        void onError(int responseCode);
    }

    public void fetchScoreBalance(Map<String, String> params, ScoreBalanceCallback callback) {
        ScoreBalanceHandler handler = new ScoreBalanceHandler(this, callback);
        new Thread(new ScoreBalanceTask(this, params, handler)).start();
    }
}
