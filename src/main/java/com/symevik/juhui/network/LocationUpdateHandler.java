/*
 * Reports a location-update result to its callback on the Looper thread that built this handler.
 * For code 200 it reads isSuccess from the responseData JSON; other codes go to onError.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class LocationUpdateHandler extends Handler {
	private final LocationUpdater.LocationUpdateCallback callback;

	LocationUpdateHandler(LocationUpdater.LocationUpdateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String json = (String) msg.obj;
		switch (msg.what) {
		case 200:
			// Stays 0 when the text cannot be parsed, so onSuccess(0) is sent in that case.
			int issuccess = 0;
			try {
				JSONObject object = new JSONObject(json);
				issuccess = object.getInt("isSuccess");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callback.onSuccess(issuccess);
			break;
		default:
			callback.onError(msg.what);
			break;
		}
	}
}
