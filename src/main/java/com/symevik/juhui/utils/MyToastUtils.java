/*
 * Shows a toast at a text size chosen by the caller by resizing the text view inside the toast's
 * default view.
 */
package com.symevik.juhui.utils;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MyToastUtils {
	/**
	 * 显示自定义大小的toast
	 * @param context
	 * @param info
	 * @param textSize：toast字体的大小
	 * @param duration：显示时间长短 Toast的duration可以赋两个值：Toast.LENGTH_SHORT / Toast.LENGTH_LONG
	 */
	public static void toastShow(Context context,String info,float textSize,int duration){
		Toast toast = Toast.makeText(context, info, duration);
		//修改view的字体大小
		LinearLayout linearLayout = (LinearLayout) toast.getView();
		TextView messageTextView = (TextView) linearLayout.getChildAt(0);
		messageTextView.setTextSize(textSize);
		toast.show();
	}
}
