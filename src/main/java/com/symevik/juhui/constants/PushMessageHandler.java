/*
 * Routes Umeng push callbacks into the application. Custom messages go to the main looper as a
 * PushClickTask. Notification messages are recorded through the application before the SDK's
 * default display runs. getNotification picks a notification layout from the message's builder_id.
 */
package com.symevik.juhui.constants;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.umeng.message.entity.UMessage;
import com.umeng.message.UmengMessageHandler;
import com.symevik.juhui.R;

class PushMessageHandler extends UmengMessageHandler {
	final MyApplication application;

	PushMessageHandler(MyApplication application) {
		this.application = application;
	}

	@Override
	public void dealWithCustomMessage(Context context, UMessage uMessage) {
		// A new Handler on the main looper makes the task, including the MainActivity tab icon
		// refresh, run on the UI thread.
		new Handler(application.getMainLooper()).post(new PushClickTask(this, uMessage));
	}

	@Override
	public void dealWithNotificationMessage(Context context, UMessage uMessage) {
		application.dealWithCustomMessage();
		super.dealWithNotificationMessage(context, uMessage);
	}

	/** 类型为 1 的消息使用自定义的通知布局 */
	@Override
	public Notification getNotification(Context context, UMessage uMessage) {
		Notification notification;
		// Only builder_id 1 fills the notification_view layout with the title, the text and both
		// icons; any other value, including 0, gets the SDK's default notification.
		switch (uMessage.builder_id) {
		case 1:
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
			myNotificationView.setTextViewText(R.id.notification_title, uMessage.title);
			myNotificationView.setTextViewText(R.id.notification_text, uMessage.text);
			myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, uMessage));
			myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, uMessage));
			builder.setContent(myNotificationView);
			notification = builder.getNotification();
			notification.contentView = myNotificationView;
			break;
		default:
			notification = super.getNotification(context, uMessage);
		}

		return notification;
	}
}
