/*
 * Parses the share result on the handler's thread: a 200 code yields returnflag and two money
 * values for onSuccess, and any other code goes to onFailure.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class ShareHandler extends Handler {

    final ProductShareLoader loader;
    private final ProductShareLoader.ShareCallback callback;

    ShareHandler(ProductShareLoader loader, ProductShareLoader.ShareCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        if (msg.what == 200) {

            JSONObject jsonObject;
            // Each value keeps its 0 default if parsing stops before reaching it; for example,
            // data with returnflag but no productMoneyBal reaches onSuccess as (flag, 0, 0).
            int returnflag = 0;

            double productMoneyBal = 0;
            double shareMoneyBal = 0;
            try {
                jsonObject = new JSONObject(data);
                returnflag = jsonObject.getInt("returnflag");

                productMoneyBal = jsonObject.getDouble("productMoneyBal");
                // The third callback argument comes from the shareMoneyUnit key.
                shareMoneyBal = jsonObject.getDouble("shareMoneyUnit");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onSuccess(returnflag, productMoneyBal, shareMoneyBal);
        } else {
            callback.onFailure(msg.what);
        }
    }
}
