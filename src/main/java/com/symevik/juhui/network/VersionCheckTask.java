/*
 * Queries /getVersion and posts one Message to the handler, with the envelope's responseCode as
 * what and the responseData string as obj.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.HttpUtils;
import com.symevik.juhui.utils.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckTask implements Runnable {

	private final Map params;
	private final Handler handler;

	VersionCheckTask(Map params, Handler handler) {
		this.params = params;
		this.handler = handler;
	}

	public void run() {
		String json = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/getVersion",
				params);
		LogUtils.e("kk", json + "-----------===");
		// Null and 0 are sent if parsing fails; a body with a responseCode but no responseData
		// string still sends that code, with a null obj.
		Object data = null;
		int responseCode = 0;
		try {
			JSONObject object = new JSONObject(json);
			responseCode = object.getInt("responseCode");
			data = object.getString("responseData");

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			Message message = Message.obtain(handler);
			message.what = responseCode;
			message.obj = data;
			message.sendToTarget();
		}

	}

}
