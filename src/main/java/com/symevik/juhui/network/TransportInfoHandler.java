/*
 * Receives the raw transport-info response and either parses it with Gson into TrasportInfo for
 * onSuccess or, when the response is blank, calls onEmpty. The message code is never examined.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.TrasportInfo;
import com.symevik.juhui.utils.LogUtils;

class TransportInfoHandler extends Handler {
	private final TransportInfoLoader.TransportInfoCallback callback;

	TransportInfoHandler(TransportInfoLoader.TransportInfoCallback callback) {
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String json = (String) msg.obj;
		LogUtils.e("xx--", "----data---"+json);
		// Whitespace-only text counts as empty: for example, "  " trims to length 0 and goes to
		// onEmpty.
		if (json.trim().length() != 0) {
			TrasportInfo transportInfo = new GsonBuilder().create().fromJson(json,
					TrasportInfo.class);
			Log.e("xx--","----rr---"+transportInfo.toString());
			callback.onSuccess(transportInfo);
		} else {
			callback.onEmpty();
		}
	}
}
