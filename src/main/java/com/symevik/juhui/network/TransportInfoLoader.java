/*
 * Fetches transport info from a caller-supplied full URL on a new thread, and results reach the
 * callback on the calling thread's Looper.
 */
package com.symevik.juhui.network;

import com.symevik.juhui.beans.TrasportInfo;

import java.util.Map;

public class TransportInfoLoader {

	public static void load(Map<String, String> params,String url,
			TransportInfoCallback callback) {
		
		TransportInfoHandler handler = new TransportInfoHandler(callback);
		new Thread(new TransportInfoTask(url,params, handler)).start();
	}

	public interface TransportInfoCallback {
		void onSuccess(TrasportInfo response);

		void onEmpty();
	}
}
