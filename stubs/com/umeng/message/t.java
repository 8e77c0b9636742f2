package com.umeng.message;

import android.content.Context;

/**
 * Plain stand-in for Umeng push's registrar under its obfuscated name: with no push service
 * there is no registration id.
 */
public class t {

	public static String j(Context context) {
		return "";
	}
}
