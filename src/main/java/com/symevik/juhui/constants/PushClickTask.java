package com.symevik.juhui.constants;

import android.content.Intent;

import com.umeng.message.a.a_2;
import com.umeng.message.k;

class PushClickTask implements Runnable {
	private final a_2 pushMessage;
	final PushMessageHandler handler;

	PushClickTask(PushMessageHandler handler, a_2 pushMessage) {
		this.handler = handler;
		this.pushMessage = pushMessage;
	}

	@Override
	public void run() {
		k.a(handler.application.getApplicationContext()).b(pushMessage);
		handler.application.dealWithCustomMessage();
		Intent intent = new Intent();
		intent.setAction("com.symevik.juhui.MyNotifyCation");
		intent.putExtra("isnotify", true);
		intent.putExtra("msg", pushMessage.r);
		handler.application.sendBroadcast(intent);
	}
}
