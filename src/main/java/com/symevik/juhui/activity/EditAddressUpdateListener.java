/*
 * Handles the update-address result for EditAddressActivity. Only result 1 counts as success: it
 * broadcasts a RefreshView intent with needRefresh set to true, shows a toast and closes the
 * screen. Other results and failures show nothing.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.UpdateAddressRequester.UpdateAddressCallback;
import com.symevik.juhui.utils.MyToastUtils;

class EditAddressUpdateListener implements UpdateAddressCallback {

	final EditAddressActivity.AddressClickListener clickListener;
	EditAddressUpdateListener(EditAddressActivity.AddressClickListener clickListener) {
		this.clickListener=clickListener;
	}
	@Override
	public void onSuccess(int result) {
		if (1 == result) {
			Intent intent = new Intent();
			intent.setAction("com.symevik.juhui.RefreshView");
			intent.putExtra("needRefresh", true);
			clickListener.activity.context.sendBroadcast(intent); 
			MyToastUtils.toastShow(clickListener.activity.context, "修改成功", 20, Toast.LENGTH_SHORT);
			clickListener.activity.finish();
			// This uses the right-in, left-out animation, the reverse of the add listener's
			// left-in, right-out.
			clickListener.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
	}

	@Override
	public void onFailure(int reason) {
		
	}
}
