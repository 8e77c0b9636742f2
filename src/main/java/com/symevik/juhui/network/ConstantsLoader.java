/*
 * Starts the constants request on a new thread. The Handler is created on the calling thread, so
 * the callback runs on that thread, which must have a Looper.
 */
package com.symevik.juhui.network;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

public class ConstantsLoader {
	private Context context;

	public ConstantsLoader(Context context) {
		super();
		this.context = context;
	}

	public interface ConstantsCallback {
		void onSuccess(String TXED, String XL, String YSR, String ZY);

		void onFailure(int code);
	}

	public static void loadConstants(Map<String, String> params,
			ConstantsCallback constantsCallback) {
		Handler handler = new ConstantsHandler(constantsCallback);
		Runnable runnable = new ConstantsTask(params, handler);
		new Thread(runnable).start();
	}


}
