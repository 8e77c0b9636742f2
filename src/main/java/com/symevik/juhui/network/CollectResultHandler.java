/*
 * Turns a collect-prize Message into a callback on the handler's thread. Code 200 counts as
 * success, and the isSuccess flag is read from the data JSON. Any other code goes to onFailure
 * unchanged.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/** 收获结果的处理器 */
class CollectResultHandler extends Handler {

	private final LuckyApi.CollectResultCallback callback;
	final LuckyApi api;

	CollectResultHandler(LuckyApi api, LuckyApi.CollectResultCallback callback) {
		this.callback = callback;
		this.api = api;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		String data = (String) msg.obj;
		if (msg.what == 200) // 成功
		{
			// Defaults to 0 when the data is not JSON or lacks isSuccess, so a 200 reply whose
			// data is "" still reports onSuccess(0).
			int isSuccess = 0;
			try {
				JSONObject json = new JSONObject(data);
				isSuccess = json.getInt("isSuccess");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callback.onSuccess(isSuccess);
		} else
			callback.onFailure(msg.what);

	}

}
