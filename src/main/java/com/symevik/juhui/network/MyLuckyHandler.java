/*
 * Delivers my-lucky results on the handler's thread. When the code is 200 and an array is present,
 * Gson rebuilds the list from the array's JSON text and passes it to onSuccess. Every other case
 * calls onFailure with the code.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.MyLuckyBean;

import java.util.List;

import org.json.JSONArray;

/**
 * 加载我的幸运的处理器
 * 
 */
class MyLuckyHandler extends Handler {
	private final LuckyApi.MyLuckyCallback callback;
	final LuckyApi api;

	MyLuckyHandler(LuckyApi api, LuckyApi.MyLuckyCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		JSONArray data = (JSONArray) msg.obj;
		// For example, code 200 with a null array gives onFailure(200), and code 0 after a parse
		// error gives onFailure(0).
		if (msg.what == 200 && data != null) {
			List<MyLuckyBean> myLuckies = new GsonBuilder().create().fromJson(data.toString(),
					new MyLuckyTypeToken(this).getType());
			callback.onSuccess(myLuckies);
		} else

			callback.onFailure(msg.what);

	}

}
