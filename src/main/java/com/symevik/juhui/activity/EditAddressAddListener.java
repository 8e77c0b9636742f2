package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.AddAddressRequester.AddAddressCallback;
import com.symevik.juhui.utils.MyToastUtils;

 /**
  * Handles the add-address result through AddAddressCallback. Only id 1 broadcasts a refresh
  * and closes the screen.
  */
 class EditAddressAddListener implements AddAddressCallback {
	final EditAddressActivity.AddressClickListener owner;
	EditAddressAddListener(EditAddressActivity.AddressClickListener param) {
		owner=param;
	}
	@Override
	public void onSuccess(int id) {
		// Any other id shows nothing, while onFailure always shows the failure toast.
		if (id == 1) {
			Intent intent = new Intent();
			intent.setAction("com.symevik.juhui.RefreshView");
			intent.putExtra("needRefresh", true);
			owner.activity.context.sendBroadcast(intent);
			MyToastUtils.toastShow(owner.activity.context, "添加成功", 20, Toast.LENGTH_SHORT);
			
			owner.activity.finish();
			owner.activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
	}

	@Override
	public void onFailure(int statCode) {
		MyToastUtils.toastShow(owner.activity.context, "添加失败", 20, Toast.LENGTH_SHORT);
	}
}
