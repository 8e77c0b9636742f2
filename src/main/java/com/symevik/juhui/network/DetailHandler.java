package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;

class DetailHandler extends Handler {
	private final DetailLoader.DetailCallback callback;

	DetailHandler(DetailLoader.DetailCallback callback) {
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// obj is null when the response could not be parsed
		Object json = msg.obj;
		switch (msg.what) {
		case 200:
			// 使用GSON解析
			DetailLoader.DetailInfo rr = new GsonBuilder().create().fromJson(json.toString(),
					DetailLoader.DetailInfo.class);
			callback.onSuccess(rr);
			break;
		default:
			callback.onError(msg.what);
			break;
		}
	}
}
