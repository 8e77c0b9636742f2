package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in for Umeng analytics' agent (an analytics service, not rebuilt): the calls return
 * and record nothing.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void d(boolean enabled) {
	}
}
