/*
 * Reports the outcome of removing a collected prize: result 1 toasts success and reloads page 0 of
 * the collect screen; other results and errors toast failure.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.network.SuccessRequester.SuccessListener;
import com.symevik.juhui.utils.MyToastUtils;

class RemovePrizeCollectCallback implements SuccessListener {

	final RemovePrizeCollectDialogListener parent;
	
	RemovePrizeCollectCallback(RemovePrizeCollectDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(int result) {
		if (1 == result) {
			// The collect activity is reached through the dialog listener that sent the request.
			MyToastUtils.toastShow(parent.activity.context, "取消成功", 20, Toast.LENGTH_SHORT);
			parent.activity.loadPage(0);
		} else {
			MyToastUtils.toastShow(parent.activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onError(int errorCode) {
		MyToastUtils.toastShow(parent.activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
	}

}
