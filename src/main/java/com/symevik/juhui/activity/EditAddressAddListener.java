package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.AddAddressRequester.AddAddressCallback;
import com.symevik.juhui.utils.MyToastUtils;

 /**
  * Handles the add-address result through AddAddressCallback. Only result 1 broadcasts a refresh
  * and closes the screen.
  */
 class EditAddressAddListener implements AddAddressCallback {
	final EditAddressActivity.AddressClickListener clickListener;
	EditAddressAddListener(EditAddressActivity.AddressClickListener clickListener) {
		this.clickListener=clickListener;
	}
	@Override
	public void onSuccess(int result) {
		// Any other result shows nothing, while onFailure always shows the failure toast.
		if (result == 1) {
			Intent intent = new Intent();
			intent.setAction("com.symevik.juhui.RefreshView");
			intent.putExtra("needRefresh", true);
			clickListener.activity.context.sendBroadcast(intent);
			MyToastUtils.toastShow(clickListener.activity.context, "添加成功", 20, Toast.LENGTH_SHORT);
			
			clickListener.activity.finish();
			clickListener.activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
	}

	@Override
	public void onFailure(int statCode) {
		MyToastUtils.toastShow(clickListener.activity.context, "添加失败", 20, Toast.LENGTH_SHORT);
	}
}
