package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.a.a_2;

/**
 * Plain stand-in for Umeng's push agent singleton under its obfuscated name (a push service, not
 * rebuilt). It keeps the message handler (a(q)), the notification-click handler (b(s)) and, through
 * {@link PushAgent}, the register callback. a() and b() (enable, disable) return.
 *
 * There is no push service: the program (or a test) hands a message in with
 * {@code i.a(context).deliver(message)}. It reaches the handlers on the main looper as a push
 * would: a custom message goes to q.c, a notification message to q.b (which shows the notification
 * q.k builds), and a click on a notification to s.e.
 */
public class i extends PushAgent {
	private static i instance;

	private Context context;
	private q messageHandler;
	private s clickHandler;

	public static synchronized i a(Context context) {
		if (instance == null) {
			instance = new i();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void a(q handler) {
		messageHandler = handler;
	}

	public void b(s handler) {
		clickHandler = handler;
	}

	public void a() {
	}

	public void b() {
	}

	public void deliver(final a_2 message) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (a_2.TYPE_CLICK.equals(message.type)) {
					if (clickHandler != null) {
						clickHandler.e(context, message);
					}
				} else if (messageHandler != null) {
					if (a_2.TYPE_CUSTOM.equals(message.type)) {
						messageHandler.c(context, message);
					} else {
						messageHandler.b(context, message);
					}
				}
			}
		});
	}
}
