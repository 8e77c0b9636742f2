/*
 * Reports the result of removing a product from the collection on FransnanaDetailActivity.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.utils.MyToastUtils;

final class CancelCollectCallback implements SuccessRequester.SuccessListener {
	final FransnanaDetailActivity activity;
	
	CancelCollectCallback(FransnanaDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void onSuccess(int flag) {
		// The icon is made clickable again on every outcome, here and in onError, so the user can
		// try again.
		activity.collectIcon.setClickable(true);
		// Only flag 1 clears collected and switches back to the collect drawable. Any other flag
		// leaves the state unchanged and shows the failure toast, the same toast as onError.
		if (1 == flag) {
			MyToastUtils.toastShow(activity.context, "取消成功", 20, Toast.LENGTH_SHORT);
			activity.collected=false;
			activity.collectIcon.setImageResource(R.drawable.collect);
		}else {
			MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onError(int errorCode) {
		activity.collectIcon.setClickable(true);
		MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
	}
}
