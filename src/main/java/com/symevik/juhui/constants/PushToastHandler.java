package com.symevik.juhui.constants;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.a.a_2;
import com.umeng.message.s;

/** 应用程序在运行的时候如果收到Push消息， 导致了自定义的行为，则抛出一个自定义文字的Toast浮层。 */
class PushToastHandler extends s {
	final MyApplication application;

	PushToastHandler(MyApplication application) {
		super();
		this.application = application;
	}

	@Override
	public void e(Context context, a_2 uMessage) {
		Toast.makeText(context, uMessage.r, 1).show();
	}
}
