/*
 * Handles messages for DurationActivity. A message whose arg1 is 0 opens MainActivity, closes this
 * screen and plays the slide transition; any other arg1 is ignored.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.R;

class DurationHandler extends Handler {
	final DurationActivity activity;
	DurationHandler(DurationActivity durationActivity){
		activity=durationActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {

		case 0:

				Intent intent = new Intent(activity, MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.left_in,
						R.anim.right_out);
			
			
			break;
		}
	}
}
