package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.message.a.a_2;

/**
 * Plain stand-in for Umeng push's message handler under its obfuscated name. The app subclasses
 * it; {@link i#deliver} calls c(..) for a custom message and b(..) for a notification message.
 * b(..) shows the notification that k(..) builds; k(..) builds a plain one from the title and text,
 * with the icon from h(..) (the app's icon) and no large icon (i(..)).
 */
public class q {
	private static int nextId = 1;

	public void c(Context context, a_2 message) {
	}

	public void b(Context context, a_2 message) {
		Notification notification = k(context, message);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(nextId++, notification);
	}

	@SuppressWarnings("deprecation")
	public Notification k(Context context, a_2 message) {
		return new Notification.Builder(context).setContentTitle(message.k).setContentText(message.l)
				.setSmallIcon(h(context, message)).setAutoCancel(true).build();
	}

	public Bitmap i(Context context, a_2 message) {
		return null;
	}

	public int h(Context context, a_2 message) {
		return context.getApplicationInfo().icon;
	}
}
