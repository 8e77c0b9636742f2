/*
 * Converts a draw-number Message into a callback. On code 200 it reads drawNumber from the data
 * JSON and passes it to onSuccess. Any other code is passed to onFailure.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽奖号码处理器
 * 
 */
class DrawNumberHandler2 extends Handler {
	private final LuckyApi.DrawNumberCallback callback;
	final LuckyApi api;

	DrawNumberHandler2(LuckyApi api, LuckyApi.DrawNumberCallback callback) {
		this.callback = callback;
		this.api = api;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String data = (String) msg.obj;
		if (msg.what == 200) {
			// Left empty when the data is not JSON or has no drawNumber, so a 200 reply can still
			// yield onSuccess("").
			String drawNumber = "";
			try {
				JSONObject json = new JSONObject(data);
				drawNumber = json.getString("drawNumber");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callback.onSuccess(drawNumber);
		} else
			callback.onFailure(msg.what);
	}

}
