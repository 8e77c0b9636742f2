/*
 * Runs a GunProductTask on a new thread, with a BalanceHandler relaying its result to the
 * BalanceCallback.
 */
package com.symevik.juhui.network;

import android.content.Context;

import java.util.Map;

public class BalanceLoader {

	private Context context;

	public BalanceLoader(Context context) {

		this.context = context;

	}

	/**
	 * Must be called on a thread that has a Looper, and the callback then runs on that thread.
	 */
	public void loadBalance(Map<String, String> params, BalanceCallback callback) {

		BalanceHandler handler = new BalanceHandler(this,
				callback);
		new Thread(new GunProductTask(this, params,
				handler)).start();
	}
	
	public interface BalanceCallback {
		void onSuccess(int returnFlag,double productMoneyBal,double moneyUnit);

		void onError(int error);
	}
}
