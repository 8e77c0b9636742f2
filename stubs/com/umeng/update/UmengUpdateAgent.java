package com.umeng.update;

import android.content.Context;

/**
 * Plain stand-in for Umeng's update check (an app-store service, not
 * rebuilt): the calls return, no update is ever offered.
 */
public class UmengUpdateAgent {

	/**
	 * Both calls do nothing here; Umeng's agent checks for and offers updates.
	 */
	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}

	public static void update(Context context) {
	}
}
