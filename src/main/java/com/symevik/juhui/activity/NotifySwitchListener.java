/*
 * Turns push delivery on or off from the settings switch, saves the choice as 1 for on or 0 for
 * off, and broadcasts it.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.symevik.juhui.utils.ShareUtils;

class NotifySwitchListener implements CompoundButton.OnCheckedChangeListener {

	final MySettingActivity activity;
	
	NotifySwitchListener(MySettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int notifyFlag = 0;
		if (isChecked) {
			activity.pushAgent.enable();
			notifyFlag = 1;
		} else {
			activity.pushAgent.disable();
			notifyFlag = 0;			
		}
		ShareUtils.saveSetNotify(activity,notifyFlag);
		
		// The broadcast carries the same 1 or 0 under isNeedClose, so receivers get 0 when
		// notifications were switched off.
		Intent intent = new Intent();
		intent.setAction("com.symevik.juhui.MyNotifyCationNeddClose");
		intent.putExtra("isNeedClose", notifyFlag);
		activity.context.sendBroadcast(intent);
	}

}
