package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.message.entity.UMessage;

/**
 * Plain stand-in for Umeng push's message handler. The app subclasses it;
 * {@link PushAgent#deliver} calls dealWithCustomMessage for a custom message and
 * dealWithNotificationMessage for a notification message, which shows the notification that
 * getNotification builds: a plain one from the title and text, with the icon from getSmallIconId
 * (the app's icon) and no large icon (getLargeIcon).
 */
public class UmengMessageHandler {
	private static int nextId = 1;

	public void dealWithCustomMessage(Context context, UMessage message) {
	}

	public void dealWithNotificationMessage(Context context, UMessage message) {
		Notification notification = getNotification(context, message);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(nextId++, notification);
	}

	@SuppressWarnings("deprecation")
	public Notification getNotification(Context context, UMessage message) {
		return new Notification.Builder(context).setContentTitle(message.title).setContentText(message.text)
				.setSmallIcon(getSmallIconId(context, message)).setAutoCancel(true).build();
	}

	/**
	 * getNotification here never calls this, so overriding it has no effect. Umeng's default
	 * notification asks it for the large icon.
	 */
	public Bitmap getLargeIcon(Context context, UMessage message) {
		return null;
	}

	public int getSmallIconId(Context context, UMessage message) {
		return context.getApplicationInfo().icon;
	}
}
