/*
 * Runs on a worker thread and requests BASE_URL/gold/gunProduct with the given params. The reply's
 * responseCode and responseData are posted to the handler as what and obj, and the handler's
 * Looper decides where the result is read.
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

class GunProductTask implements Runnable {
	private final Map params;
	private final Handler handler;
	final BalanceLoader loader;
	GunProductTask(BalanceLoader loader, Map params,
			Handler handler) {
		this.loader = loader;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		int code = 0;
		String responseData = "";
		String url = ApiConstants.BASE_URL + "/gold/gunProduct";
		String json = HttpUtils.getResponseFromWeb(url,
				params);
		try {
			LogUtils.e("json--", json);
			JSONObject jsonObject = new JSONObject(json);
			code = jsonObject.getInt("responseCode");
			responseData = jsonObject.getString("responseData");
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Once the try is entered, the handler always gets one message; a reply that does not
			// parse arrives as code 0 with empty data.
			Message message = Message.obtain(handler);
			message.what = code;
			message.obj = responseData;
			message.sendToTarget();
		}
	}
}
