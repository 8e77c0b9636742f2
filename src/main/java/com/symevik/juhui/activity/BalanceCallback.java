/*
 * Stores a fetched gold balance in the person center's balanceAmount; errors are ignored, so the
 * last stored balance stays.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.network.GoldBalanceLoader.GoldBalanceCallback;

class BalanceCallback implements GoldBalanceCallback {

	final PersonCenterActivity activity;
	
	BalanceCallback(PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int code) {

	}

	@Override
	public void onSuccess(double earn) {
		activity.balanceAmount = earn;
	}

}
