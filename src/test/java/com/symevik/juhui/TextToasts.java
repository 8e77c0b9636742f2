/*
 * Wraps Robolectric's own makeText, then attaches a LinearLayout with one TextView carrying the
 * same text.
 */
package com.symevik.juhui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * On a device, an app that targets API 22 gets a text toast whose view is a LinearLayout holding
 * the message's TextView (MyToastUtils sizes the text there); Robolectric's text toast has no
 * view. This shadow gives it that view, and keeps Robolectric's record of the toasts shown.
 */
@Implements(Toast.class)
public class TextToasts extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		// Built through ShadowToast first so the toast keeps the text that getTextOfLatestToast
		// reads back.
		Toast toast = ShadowToast.makeText(context, text, duration);
		// The TextView becomes the layout's only child, at index 0.
		LinearLayout layout = new LinearLayout(context);
		TextView message = new TextView(context);
		message.setText(text);
		layout.addView(message);
		toast.setView(layout);
		return toast;
	}
}
