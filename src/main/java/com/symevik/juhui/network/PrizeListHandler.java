/*
 * Converts a prize-list Message into a callback. A 200 code with an array becomes a Gson-parsed
 * List<Prize> plus the array's JSON text for onSuccess. A missing array or any other code goes to
 * onFailure with that code.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.Prize;

import java.util.List;

import org.json.JSONArray;

/**
 * 奖品列表处理器
 * 
 */
class PrizeListHandler extends Handler {
	private final LuckyApi.PrizeListCallback callback;
	final LuckyApi api;

	PrizeListHandler(LuckyApi api, LuckyApi.PrizeListCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		JSONArray data = (JSONArray) msg.obj;
		// Code 200 alone is not enough; for example, 200 with no array becomes onFailure(200).
		if (msg.what == 200 && data != null) {
			List<Prize> prizes = new GsonBuilder().create().fromJson(data.toString(),
					new PrizeListTypeToken(this).getType());
			callback.onSuccess(prizes, data.toString());
		} else
			callback.onFailure(msg.what);

	}

}
