/*
 * Loads the prize list in the background. It requests the base URL plus path and reads
 * responseCode along with responseData as a JSON array. The code and array, or null, are always
 * posted to the handler as one Message. PrizeListHandler converts the array into Prize objects.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.HttpUtils;
import com.symevik.juhui.utils.LogUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奖品列表任务
 * 
 */
class PrizeListFetchTask implements Runnable {
	private final String path;
	private final Handler handler;
	private final Map params;
	final LuckyApi api;

	PrizeListFetchTask(LuckyApi api, String path, Map params, Handler handler) {
		this.api = api;
		this.path = path;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		int responseCode = 0;
		// Null remains when responseData is absent or not an array, and the handler then reports
		// failure.
		JSONArray data = null;
		// 请求
		String json = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + path, params);
		try {
			LogUtils.e("json--", json);
			JSONObject jsonObject = new JSONObject(json);
			responseCode = jsonObject.getInt("responseCode");
			data = jsonObject.getJSONArray("responseData");
			// Reached only after the array was read, so data is non-null here.
			LogUtils.e("data--aa", data.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Sent from finally so each request ends in one message whether parsing worked or not.
			Message msg = Message.obtain(handler);
			msg.what = responseCode;
			msg.obj = data;
			msg.sendToTarget();
		}
	}

}
