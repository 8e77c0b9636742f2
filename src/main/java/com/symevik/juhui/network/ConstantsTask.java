/*
 * Runs on a worker thread, fetches BASE_URL/getConstants with the given params, and posts the
 * reply's responseCode and responseData to the handler as what and obj.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.HttpUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ConstantsTask implements Runnable {
	private final Map params;
	private final Handler handler;

	ConstantsTask(Map params, Handler handler) {
		this.params = params;
		this.handler = handler;
	}


	@Override
	public void run() {
		int code = 0;
		String responseData = "";
		String url = ApiConstants.BASE_URL + "/getConstants";
		String json = HttpUtils.getResponseFromWeb(url,
				params);
		try {
			Log.e("json--", json);
			JSONObject jsonObject = new JSONObject(json);
			code = jsonObject.getInt("responseCode");
			responseData = jsonObject.getString("responseData");
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Sent from finally, so a reply that does not parse still arrives, with what 0 and an
			// empty obj, which ConstantsHandler reports through onFailure because 0 is not 200.
			Message message = Message.obtain(handler);
			message.what = code;
			message.obj = responseData;
			message.sendToTarget();
		}
	}
}
