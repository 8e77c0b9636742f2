/*
 * Requests the given full URL and forwards the raw response string as the message obj, leaving
 * what unset; no envelope is parsed here.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.utils.HttpUtils;
import com.symevik.juhui.utils.LogUtils;

import java.util.Map;

class TransportInfoTask implements Runnable {

	private final Map params;
	private final Handler handler;
	private final String url;

	TransportInfoTask(String url,Map params, Handler handler) {
		this.url = url;
		this.params = params;
		this.handler = handler;
	}

	public void run() {
		String json = HttpUtils.getResponseFromWeb(url,
				params);
		LogUtils.e("xx--", "----json---"+json);
		Message message = Message.obtain(handler);
		message.obj = json;
		message.sendToTarget();
	}

}
