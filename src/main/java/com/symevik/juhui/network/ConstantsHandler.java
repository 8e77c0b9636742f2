/*
 * Receives the result message that ConstantsTask posts and turns it into ConstantsCallback calls
 * on the thread that created this handler. Code 200 parses the four string fields out of the
 * response text, and any other code goes to onFailure.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ConstantsHandler extends Handler {
	private final ConstantsLoader.ConstantsCallback callback;

	ConstantsHandler(ConstantsLoader.ConstantsCallback constantsCallback) {
		super();
		this.callback = constantsCallback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String responseStr = (String) msg.obj;
		LogUtils.e("json--","-----------"+responseStr);
		// On a JSON error, the fields read before it keep their values and the rest stay empty,
		// yet onSuccess is still called.
		if (msg.what == 200) {
			String TXED = "";
			String XL = "";
			String YSR = "";
			String ZY = "";
			try {
				JSONObject jsonObject = new JSONObject(responseStr);
				TXED = jsonObject.getString("TXED");
				XL = jsonObject.getString("XL");
				YSR = jsonObject.getString("YSR");
				ZY = jsonObject.getString("ZY");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callback.onSuccess(TXED,XL,YSR,ZY);
		} else {
			callback.onFailure(msg.what);
		}

	}
}
