package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Plain stand-in for Umeng analytics' agent (an analytics service, not rebuilt): session, page and
 * event calls return and record nothing.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
	}

	public static void openActivityDurationTrack(boolean enabled) {
	}
}
