package com.umeng.a;

import android.content.Context;

import java.util.Map;

/**
 * Plain stand-in for Umeng analytics under its obfuscated name (an analytics service, not
 * rebuilt): page, session and event calls return and record nothing.
 */
public class f {

	public static void b(Context context) {
	}

	public static void a(Context context) {
	}

	public static void a(String page) {
	}

	public static void b(String page) {
	}

	public static void b(Context context, String eventId) {
	}

	public static void a(Context context, String eventId, Map<String, String> attributes, int value) {
	}
}
