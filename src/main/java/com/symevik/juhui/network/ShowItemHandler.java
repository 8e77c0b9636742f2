/*
 * Delivers show-item results on the handler's thread. Code 200 with an array gives onSuccess the
 * Gson-parsed beans together with the array's JSON text. Every other case calls onFailure with the
 * code.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.ShowItemBean;

import java.util.List;

import org.json.JSONArray;

/**
 * 晒单处理器
 * 
 */
class ShowItemHandler extends Handler {
	private final LuckyApi.ShowItemCallback callback;
	final LuckyApi api;

	ShowItemHandler(LuckyApi api, LuckyApi.ShowItemCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		JSONArray data = (JSONArray) msg.obj;
		// For example, 200 with a null array gives onFailure(200), while 0 after a parse error
		// gives onFailure(0).
		if (msg.what == 200 && data != null) {
			List<ShowItemBean> items = new GsonBuilder().create().fromJson(data.toString(),
					new ShowItemTypeToken(this).getType());
			callback.onSuccess(items, data.toString());
		} else {
			callback.onFailure(msg.what);
		}

	}

}
