/*
 * Reads, writes and clears a named private SharedPreferences file. Writer stores Integers as ints,
 * Doubles as floats and everything else as its toString, then commits all entries together.
 */
package com.symevik.juhui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharePreferencesUtil {

	public static SharedPreferences getPreferences(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static Map<String, ?> Read(Context context, String name) {
		return getPreferences(context, name).getAll();
	}

	public static void Writer(Context context, String name, Map<String, Object> data) {
		SharedPreferences.Editor editor = getPreferences(context, name).edit();
		for (Map.Entry<String, Object> entry : data.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Integer) {
				editor.putInt(entry.getKey(), (Integer) value);
			} else if (value instanceof Double) {
				// Narrowed to float, so 0.1 is stored as the float nearest to it and is read back
				// as a Float.
				editor.putFloat(entry.getKey(), ((Double) value).floatValue());
			} else {
				editor.putString(entry.getKey(), value == null ? null : value.toString());
			}
		}
		// commit writes synchronously, so the calling thread waits until the file is written.
		editor.commit();
	}

	public static void deleteAll(Context context, String name) {
		getPreferences(context, name).edit().clear().commit();
	}
}
