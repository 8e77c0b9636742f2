package com.umeng.message;

import android.content.Context;

/**
 * Plain stand-in for Umeng push's registrar: with no push service there is no registration
 * id.
 */
public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return "";
	}
}
