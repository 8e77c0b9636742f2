/*
 * Delivers the gold balance from GoldBalanceTask's message to GoldBalanceCallback on the handler's
 * thread. On code 200 the string payload is parsed as a JSON object and its userGoldBal is read as
 * a double. Other codes go to onError unchanged.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class GoldBalanceHandler extends Handler {

    final GoldBalanceLoader loader;
    private final GoldBalanceLoader.GoldBalanceCallback callback;

    GoldBalanceHandler(GoldBalanceLoader loader, GoldBalanceLoader.GoldBalanceCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;

        if (msg.what == 200) {
            double goldBalance = 0 ;
            try {
                JSONObject jsonObject = new JSONObject(data);
                goldBalance = jsonObject.getDouble("userGoldBal");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This is reached even if parsing failed, in which case the balance reported is 0.0.
            callback.onSuccess(goldBalance);

        } else {

            callback.onError(msg.what);
        }
    }
}
