/*
 * Sends the login request to the base URL plus "/login" with the given params on the calling
 * thread. It extracts responseCode and the responseData string from the JSON reply and always
 * posts them to the handler as a Message, with what set to the code and obj to the data.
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
 * 登录任务
 * 
 */
class LoginTask implements Runnable {
	private final Handler handler;
	private final Map params;

	LoginTask(Map params, Handler handler) {
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {

		// The defaults "" and 0 are what the handler receives when nothing could be read.
		String responseData = "";
		int responseCode = 0;
		String json = HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + "/login", params);
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Code and data are read only for non-empty reply text; otherwise both keep their
			// defaults.
			if (json != null && !json.equals("")) {
				responseCode = jsonObject.getInt("responseCode");
				responseData = jsonObject.getString("responseData");
			}
			LogUtils.e("respCode--", "------------------==" + json);
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// The message is posted from finally so the handler is answered even after a
			// JSONException.
			Message msg = Message.obtain(handler);
			msg.what = responseCode;
			msg.obj = responseData;
			msg.sendToTarget();
		}
	}

}
