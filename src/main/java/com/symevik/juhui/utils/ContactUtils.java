/*
 * Hands phone actions to other apps through intents, either an SMS composer with prefilled text or
 * a direct call.
 */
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
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);  
		// The SMS composer reads the draft text from the sms_body extra.
		intent.putExtra("sms_body", message);
		context.startActivity(intent);
	}
	
	/**
	 * 拨打电话
	 */
	public static void makeCall(Context context, String phoneNumber){
		// ACTION_CALL dials at once instead of opening the dialer, which needs the CALL_PHONE
		// permission.
		context.startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + "" + phoneNumber)));
	}
	
}
