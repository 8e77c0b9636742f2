package com.symevik.juhui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ContactUtils {

	/**
	 * 发送信息
	 */
	public static void sendMessage(Context context, String phoneNumber, String message) {
		Uri uri = Uri.parse("smsto:"+phoneNumber);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);  
		it.putExtra("sms_body", message);
		context.startActivity(it);
	}
	
	/**
	 * 拨打电话
	 */
	public static void makeCall(Context context, String phoneNumber){
		context.startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + "" + phoneNumber)));
	}
	
}
