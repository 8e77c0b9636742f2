/*
 * Maps a history Message onto the caller's callback. A 200 code with a non-null array is converted
 * by Gson into HostoryLucky beans for onSuccess. Anything else goes to onFailure.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.HostoryLucky;

import java.util.List;

import org.json.JSONArray;

/**
 * 加载历史记录的处理器
 * 
 */
class HostoryLuckyHandler extends Handler {
	private final LuckyApi.LuckyHistoryCallback callback;
	final LuckyApi api;

	HostoryLuckyHandler(LuckyApi api, LuckyApi.LuckyHistoryCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		JSONArray data = (JSONArray) msg.obj;
		// Both conditions are needed. For example, code 200 with an unreadable responseData array
		// gives onFailure(200), and code 500 gives onFailure(500).
		if (msg.what == 200 && data != null) {
			List<HostoryLucky> lucies = new GsonBuilder().create().fromJson(data.toString(),
					new HostoryLuckyTypeToken(this).getType());
			callback.onSuccess(lucies);
		} else {
			callback.onFailure(msg.what);
		}

	}

}
