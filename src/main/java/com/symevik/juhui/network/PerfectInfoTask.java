/*
 * Submits the perfect-information form to the base URL plus "/user/perfectInformation" on the
 * calling thread. It reads responseCode and the responseData string from the JSON reply and always
 * posts them to the handler as a Message. UserInfoHandler2 then reports the outcome to the caller.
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

/**
 * 完善信息任务
 * 
 */
class PerfectInfoTask implements Runnable {

	private final Handler handler;
	private final Map params;

	PerfectInfoTask(Map params, Handler handler) {
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		String data = "";
		// Remains 0 when the reply cannot be parsed, which the handler reports as onFailure(0).
		int code = 0;
		// 请求
		String json = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/user/perfectInformation", params);
		try {
			LogUtils.e("json--", json);
			JSONObject jsonObject = new JSONObject(json);
			code = jsonObject.getInt("responseCode");
			data = jsonObject.getString("responseData");
			LogUtils.e("data--aa", data);
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Sent in finally so the form submitter is always answered, including after a
			// JSONException.
			Message msg = Message.obtain(handler);
			msg.what = code;
			msg.obj = data;
			msg.sendToTarget();
		}
	}

}
