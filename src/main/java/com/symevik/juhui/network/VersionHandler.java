/*
 * Turns the message from VersionCheckTask into a callback. For code 200, msg.obj holds the
 * response text, which Gson parses into a VersionInfo for onSuccess. Any other what code goes to
 * onError unchanged.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;

class VersionHandler extends Handler {
	private final VersionLoader.VersionCallback callback;

	VersionHandler(VersionLoader.VersionCallback callback) {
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
			VersionLoader.VersionInfo versionInfo = new GsonBuilder().create().fromJson(json.toString(),
					VersionLoader.VersionInfo.class);
			callback.onSuccess(versionInfo);
			break;
		default:
			callback.onError(msg.what);
			break;
		}
	}
}
