package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Plain stand-in for Umeng push's notification-click handler. The app subclasses it;
 * {@link PushAgent#deliver} calls dealWithCustomAction for a clicked notification. The base does
 * nothing.
 */
public class UmengNotificationClickHandler {

	public void dealWithCustomAction(Context context, UMessage message) {
	}
}
