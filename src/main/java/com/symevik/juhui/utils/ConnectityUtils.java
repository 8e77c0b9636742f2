/*
 * Reports whether the device has a connected mobile or Wi-Fi network by asking the system
 * connectivity service on each call.
 */
package com.symevik.juhui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectityUtils {

	/**
	 * Replaced on every isNetConnected call with the service from the given context.
	 */
	private static ConnectivityManager manager;

	/**
	 * 判断是否有网络连接
	 * 
	 * @param context
	 * @return true 有 false 没有
	 */
	public static boolean isNetConnected(Context context) {
		boolean isNet = false;
		manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileNetworkInfo = manager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetworkInfo = manager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Either network type is enough, and a null info for a type counts as not connected.
		if ((mobileNetworkInfo != null && mobileNetworkInfo.isConnected())
				|| (wifiNetworkInfo != null && wifiNetworkInfo.isConnected())) {
			isNet = true;
		}
		return isNet;
	}

}
