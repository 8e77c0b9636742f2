package com.umeng.update;

import android.content.Context;

/**
 * Plain stand-in for Umeng's update check under its obfuscated name (an app-store service, not
 * rebuilt): the calls return, no update is ever offered.
 */
public class c {

	public static void b(boolean updateOnlyWifi) {
	}

	public static void c(Context context) {
	}
}
