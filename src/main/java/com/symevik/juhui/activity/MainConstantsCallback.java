/*
 * Saves the host, image host, partner and seller values from the constants request through
 * ShareUtils; a failure leaves earlier saved values as they were.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.utils.ShareUtils;

class MainConstantsCallback implements com.symevik.juhui.network.ConstantsLoader.ConstantsCallback {

	final MainActivity activity;

	MainConstantsCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int code) {

	}

	@Override
	public void onSuccess(String host, String imgHost, String partner, String seller) {
		ShareUtils.saveConstants(activity, host,imgHost, partner, seller);
	}
	
}
