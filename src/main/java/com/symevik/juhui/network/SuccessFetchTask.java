/*
 * Runs one request to BASE_URL plus path on a background thread for SuccessRequester. It reads
 * responseCode and the responseData string and always posts them to the Handler as a Message, with
 * what set to the code and obj set to the string.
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

class SuccessFetchTask implements Runnable {
	final SuccessRequester requester;
	private final String path;
	private final Map params;
	private final Handler handler;

	SuccessFetchTask(SuccessRequester requester, String path, Map params,
			Handler handler) {
		this.requester = requester;
		this.path = path;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		// These defaults are what the handler gets if parsing fails, since finally runs after the
		// catch returns. A reply that is not JSON gives what=0 and obj="".
		String content = "";
		String json = null;
		int responseCode = 0;

		json = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + path, params);
		try {
			LogUtils.e("json--", json);
			JSONObject jsonObject = new JSONObject(json);

			responseCode = jsonObject.getInt("responseCode");
			content = jsonObject.getString("responseData");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		} finally {
			Message msg = Message.obtain(handler);
			msg.what = responseCode;
			msg.obj = content;
			msg.sendToTarget();
		}
	}
}
