/*
 * Runs the location update on a new thread, and the callback fires on the calling thread's Looper
 * through LocationUpdateHandler.
 */
package com.symevik.juhui.network;

import java.util.Map;

public class LocationUpdater {

	public static void update(Map<String, String> params,
			LocationUpdateCallback callback) {
		LocationUpdateHandler handler = new LocationUpdateHandler(callback);
		new Thread(new LocationUpdateTask(params, handler)).start();
	}

	public interface LocationUpdateCallback {
		void onSuccess(int response);

		void onError(int error);
	}
}
