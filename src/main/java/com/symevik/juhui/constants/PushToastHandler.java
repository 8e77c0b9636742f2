/*
 * Handles notification clicks whose action is custom by showing the message's custom text as a
 * long toast; other click actions keep the default handling of UmengNotificationClickHandler.
 */
package com.symevik.juhui.constants;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.entity.UMessage;
import com.umeng.message.UmengNotificationClickHandler;

/** 应用程序在运行的时候如果收到Push消息， 导致了自定义的行为，则抛出一个自定义文字的Toast浮层。 */
class PushToastHandler extends UmengNotificationClickHandler {
	final MyApplication application;

	PushToastHandler(MyApplication application) {
		super();
		this.application = application;
	}

	@Override
	public void dealWithCustomAction(Context context, UMessage uMessage) {
		Toast.makeText(context, uMessage.custom, Toast.LENGTH_LONG).show();
	}
}
