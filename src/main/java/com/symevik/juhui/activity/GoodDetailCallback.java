/*
 * Binds a loaded good to the detail screen and keeps it in the activity's good field; load errors
 * are ignored.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.Good;
import com.symevik.juhui.network.GoodsLoader.GoodCallback;

class GoodDetailCallback implements GoodCallback {

	final GoodDetailActivity activity;

	GoodDetailCallback(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int resultCode) {

	}

	@Override
	public void onSuccess(Good good, String json) {
		activity.bindGood(good);
		activity.good = good;
	}

}
