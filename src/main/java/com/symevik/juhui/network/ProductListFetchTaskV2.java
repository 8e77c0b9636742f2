/*
 * Background fetch for ProductLoaderV2 lists. It posts the params to BASE_URL plus path, takes the
 * status code and the responseData JSON array, and posts them to the Handler in one Message.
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

class ProductListFetchTaskV2 implements Runnable {
	final ProductLoaderV2 loader;
	private final String path;
	private final Map params;
	private final Handler handler;

	ProductListFetchTaskV2(ProductLoaderV2 loader, String path, Map params,
			Handler handler) {
		this.loader = loader;
		this.path = path;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		String json = null;

		int responseCode = 0;
		JSONArray data = null;

		json = HttpUtils.getResponseFromWeb(
				ApiConstants.BASE_URL + path, params);
		try {
			LogUtils.e("json--", json);
			JSONObject jsonObject = new JSONObject(json);

			responseCode = jsonObject.getInt("responseCode");
			// A reply with a valid code but no array here leaves data null. The message still goes
			// out from finally, for example as what=200 with obj=null.
			data = jsonObject.getJSONArray("responseData");
			LogUtils.e("data--aa", data.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		} finally {
			Message msg = Message.obtain(handler);
			msg.what = responseCode;
			msg.obj = data;
			msg.sendToTarget();
		}
	}
}
