package com.umeng.message.entity;

/**
 * Plain stand-in for a Umeng push message: a data holder. type says how the message reaches the
 * app when it is handed to {@link com.umeng.message.PushAgent#deliver}: a custom message, a
 * notification, or a click on a notification.
 */
public class UMessage {
	public static final String TYPE_CUSTOM = "custom";
	public static final String TYPE_NOTIFICATION = "notification";
	public static final String TYPE_CLICK = "click";

	/**
	 * type and its click kind belong to this stub only. Umeng's message uses display_type instead.
	 */
	public String type = TYPE_NOTIFICATION;
	public String custom;
	public int builder_id;
	public String title;
	public String text;
}
