/*
 * Reports the score balance from ScoreBalanceTask to ScoreBalanceCallback on the handler's thread.
 * Code 200 means the string payload is a JSON object whose userScoreBal is read as a double. Any
 * other code goes to onError.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreBalanceHandler extends Handler {

    final ScoreBalanceLoader loader;
    private final ScoreBalanceLoader.ScoreBalanceCallback callback;

    ScoreBalanceHandler(ScoreBalanceLoader loader, ScoreBalanceLoader.ScoreBalanceCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;

        if (msg.what == 200) {
            double scoreBalance = 0 ;
            try {
                JSONObject jsonObject = new JSONObject(data);
                scoreBalance = jsonObject.getDouble("userScoreBal");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This is called even when parsing failed, and then reports 0.0.
            callback.onSuccess(scoreBalance);

        } else {

            callback.onError(msg.what);
        }
    }
}
