/*
 * Turns a balance response into BalanceCallback calls on the handler's Looper thread: code 200
 * reads returnflag, productMoneyBal and moneyUnit from the JSON text, and other codes go to
 * onError.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceHandler extends Handler {
	final BalanceLoader loader;
	private final BalanceLoader.BalanceCallback callback;

	BalanceHandler(BalanceLoader loader, BalanceLoader.BalanceCallback callback) {
		this.loader = loader;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String json = (String) msg.obj;
		switch (msg.what) {
		case 200:
			// Fields are read in order, so a JSONException leaves the rest at zero; if only
			// moneyUnit is absent, onSuccess gets the real flag and balance with unit 0.
			double balance = 0.00;
			double productMoneyUnit = 0.00;
			int returnFlag = 0;
			try {
				JSONObject object = new JSONObject(json);
				returnFlag = object.getInt("returnflag");
				balance = object.getDouble("productMoneyBal");
				productMoneyUnit = object.getDouble("moneyUnit");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			callback.onSuccess(returnFlag, balance, productMoneyUnit);
			break;
		default:
			callback.onError(msg.what);
			break;
		}
	}
}
