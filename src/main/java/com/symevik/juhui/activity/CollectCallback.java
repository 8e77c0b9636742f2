/*
 * Reports the result of adding a product to the collection on FransnanaDetailActivity, updating
 * its collected flag and icon.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.utils.MyToastUtils;

final class CollectCallback implements SuccessRequester.SuccessListener {
	final FransnanaDetailActivity activity;
	
	CollectCallback(FransnanaDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void onSuccess(int flag) {
		// Every outcome, including onError, makes the icon clickable again.
		activity.collectIcon.setClickable(true);
		// Flag 1 marks the product as collected and shows the collect02 icon. Flag 0 only shows
		// the already-collected toast and leaves the state unchanged. Any other flag shows a
		// failure toast.
		if (1 == flag) {
			MyToastUtils.toastShow(activity.context, "收藏成功", 20, Toast.LENGTH_SHORT);
			activity.collected=true;
			activity.collectIcon.setImageResource(R.drawable.collect02);
		}else if(flag==0){
			MyToastUtils.toastShow(activity.context, "已经收藏过了", 20, Toast.LENGTH_SHORT);
		}else {
			MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onError(int errorCode) {
		activity.collectIcon.setClickable(true);
		MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);
	}
}
