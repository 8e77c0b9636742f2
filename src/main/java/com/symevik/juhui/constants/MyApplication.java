/*
 * Sets up process-wide state at startup: a shared font, the push agent, a local notification
 * store, and the handlers for incoming push messages and notification clicks. The static instance
 * is assigned in onCreate, so getInstance returns null until the application has been created. The
 * push handlers call back into dealWithCustomMessage, which depends on the store.
 */
package com.symevik.juhui.constants;

import android.app.Application;
import android.graphics.Typeface;

import com.umeng.message.PushAgent;
import com.symevik.juhui.activity.MainActivity;
import com.symevik.juhui.beans.NotificationBean;
import com.symevik.juhui.network.NotificationStore;
import com.symevik.juhui.utils.LogUtils;

public class MyApplication extends Application {

	private PushAgent pushAgent;
	public static Typeface fontTypeface;
	private static MyApplication instance;
	private NotificationStore notificationStore;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/MicrosoftYaHeiGB.ttf");
		pushAgent = PushAgent.getInstance(this);/** 初始化本地数据存储 */
		// The store is created before the handlers are registered because incoming messages reach
		// dealWithCustomMessage, which saves into it.
		notificationStore = new NotificationStore(this);
		PushMessageHandler messageHandler = new PushMessageHandler(this);
		pushAgent.setMessageHandler(messageHandler);/** 得到到服务器推过来信息后的处理程序 */
		PushToastHandler toastHandler = new PushToastHandler(this);
		pushAgent.setNotificationClickHandler(toastHandler);
	}

	public PushAgent getPushAgent() {
		return this.pushAgent;
	}

	/** 主界面存在时记录一条推送通知并刷新主界面 */
	final void dealWithCustomMessage() {
		if (MainActivity.instance != null) {
			LogUtils.e("ssss", "---dealWithCustomMessage--");
			NotificationBean notificationBean = new NotificationBean();
			notificationBean.setType(2);
			notificationBean.setNum(1);
			notificationStore.save(notificationBean);
			MainActivity.instance.updateTabIcons(-1);
		}
	}

}
