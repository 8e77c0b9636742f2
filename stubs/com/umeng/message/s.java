package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

/**
 * Plain stand-in for Umeng push's notification-click handler under its obfuscated name. The app
 * subclasses it; {@link i#deliver} calls e(..) for a clicked notification. The base does nothing.
 */
public class s {

	public void e(Context context, a_2 message) {
	}
}
