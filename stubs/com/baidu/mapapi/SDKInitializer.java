package com.baidu.mapapi;

import android.content.Context;

/**
 * Plain stand-in for the Baidu map SDK's initializer (a device/location service, not rebuilt):
 * there is nothing to initialise.
 */
public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
