/*
 * Reports a prize-detail Message to the caller on the handler's thread. Code 200 has Gson build a
 * Prize from the data string and passes both the Prize and the raw string to onSuccess. Any other
 * code goes to onFailure.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.Prize;

/**
 * 奖品处理器
 * 
 */
class PrizeHandler extends Handler {
	private final LuckyApi.PrizeCallback callback;
	final LuckyApi api;

	PrizeHandler(LuckyApi api, LuckyApi.PrizeCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String data = (String) msg.obj;
		// Success is decided by the code alone; the data string is not checked before parsing.
		if (msg.what == 200) {

			Prize prize = new GsonBuilder().create().fromJson(data, Prize.class);
			callback.onSuccess(prize, data);
		} else {
			callback.onFailure(msg.what);
		}

	}

}
