package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

/**
 * Plain stand-in for Umeng's push agent (a push service, not rebuilt), one per application. It keeps
 * the message handler, the notification-click handler and the register callback. The enable,
 * disable and alias calls return; the status calls return plain values (not enabled, not
 * registered, no device token).
 *
 * There is no push service: the program (or a test) hands a message in with
 * {@code PushAgent.getInstance(context).deliver(message)}. It reaches the handlers on the main looper
 * as a push would: a custom message goes to dealWithCustomMessage, a notification message to
 * dealWithNotificationMessage (which shows the notification getNotification builds), and a click
 * on a notification to dealWithCustomAction.
 */
public class PushAgent {
	private static PushAgent instance;

	private Context context;
	private UmengMessageHandler messageHandler;
	private UmengNotificationClickHandler clickHandler;
	IUmengRegisterCallback registerCallback;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	public void onAppStart() {
	}

	public void enable() {
	}

	public void enable(IUmengRegisterCallback callback) {
		registerCallback = callback;
	}

	public void disable() {
	}

	public boolean isEnabled() {
		return false;
	}

	public boolean isRegistered() {
		return false;
	}

	public String getRegistrationId() {
		return "";
	}

	public void addAlias(String alias, String type) throws Exception {
	}

	public void removeAlias(String alias, String type) throws Exception {
	}

	public void deliver(final UMessage message) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (UMessage.TYPE_CLICK.equals(message.type)) {
					if (clickHandler != null) {
						// Every click goes to dealWithCustomAction. Umeng's handler routes a click
						// by the message's after-open action and calls this only for a custom one.
						clickHandler.dealWithCustomAction(context, message);
					}
				} else if (messageHandler != null) {
					if (UMessage.TYPE_CUSTOM.equals(message.type)) {
						messageHandler.dealWithCustomMessage(context, message);
					} else {
						messageHandler.dealWithNotificationMessage(context, message);
					}
				}
			}
		});
	}
}
