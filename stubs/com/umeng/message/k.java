package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

/**
 * Plain stand-in for Umeng push's click tracking under its obfuscated name: nothing is tracked.
 */
public class k {
	private static final k instance = new k();

	public static k a(Context context) {
		return instance;
	}

	public void b(a_2 message) {
	}
}
