package com.symevik.juhui.constants;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.umeng.message.a.a_2;
import com.umeng.message.q;
import com.symevik.juhui.R;

class PushMessageHandler extends q {
	final MyApplication application;

	PushMessageHandler(MyApplication application) {
		this.application = application;
	}

	@Override
	public void c(Context context, a_2 uMessage) {
		new Handler(application.getMainLooper()).post(new PushClickTask(this, uMessage));
	}

	@Override
	public void b(Context context, a_2 uMessage) {
		application.dealWithCustomMessage();
		super.b(context, uMessage);
	}

	/** 类型为 1 的消息使用自定义的通知布局 */
	@Override
	public Notification k(Context context, a_2 uMessage) {
		Notification builder;
		switch (uMessage.x) {
		case 1:
			NotificationCompat.Builder builder_demo = new NotificationCompat.Builder(context);
			RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
			myNotificationView.setTextViewText(R.id.notification_title, uMessage.k);
			myNotificationView.setTextViewText(R.id.notification_text, uMessage.l);
			myNotificationView.setImageViewBitmap(R.id.notification_large_icon, i(context, uMessage));
			myNotificationView.setImageViewResource(R.id.notification_small_icon, h(context, uMessage));
			builder_demo.setContent(myNotificationView);
			builder = builder_demo.getNotification();
			builder.contentView = myNotificationView;
			break;
		default:
			builder = super.k(context, uMessage);
		}

		return builder;
	}
}
