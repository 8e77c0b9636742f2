package com.umeng.message.a;

/**
 * Plain stand-in for a Umeng push message under its obfuscated name: a data holder. r is the
 * custom payload, x the notification builder id, k the title and l the text. type says how the
 * message reaches the app when it is handed to {@link com.umeng.message.i#deliver}: a custom
 * message, a notification, or a click on a notification.
 */
public class a_2 {
	public static final String TYPE_CUSTOM = "custom";
	public static final String TYPE_NOTIFICATION = "notification";
	public static final String TYPE_CLICK = "click";

	public String type = TYPE_NOTIFICATION;
	public String r;
	public int x;
	public String k;
	public String l;
}
