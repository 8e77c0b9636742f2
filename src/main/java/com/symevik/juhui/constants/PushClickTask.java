/*
 * Runs on the main thread after PushMessageHandler posts it for a custom push message. It reports
 * the click to UTrack, records a notification through the application, then broadcasts the
 * message's custom payload under a fixed action with isnotify set to true.
 */
package com.symevik.juhui.constants;

import android.content.Intent;

import com.umeng.message.entity.UMessage;
import com.umeng.message.UTrack;

class PushClickTask implements Runnable {
	private final UMessage pushMessage;
	final PushMessageHandler handler;

	PushClickTask(PushMessageHandler handler, UMessage pushMessage) {
		this.handler = handler;
		this.pushMessage = pushMessage;
	}

	@Override
	public void run() {
		UTrack.getInstance(handler.application.getApplicationContext()).trackMsgClick(pushMessage);
		handler.application.dealWithCustomMessage();
		Intent intent = new Intent();
		intent.setAction("com.symevik.juhui.MyNotifyCation");
		intent.putExtra("isnotify", true);
		intent.putExtra("msg", pushMessage.custom);
		handler.application.sendBroadcast(intent);
	}
}
