/*
 * Handles the reply to removing the specialty product from the collection. It undoes what
 * SpecialtyCollectAddListener sets, through the same collected flag and collectButton.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.utils.MyToastUtils;

class SpecialtyCollectRemoveListener implements SuccessRequester.SuccessListener {
    final SpecialtyDetailActivity activity;

    SpecialtyCollectRemoveListener(SpecialtyDetailActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onSuccess(int statusCode) {
		// The button is clickable again before any branch, so a failure does not leave it locked.
		activity.collectButton.setClickable(true);
		// Only status 1 clears collected and restores the plain icon. Every other code is a
		// failure.
		if (1 == statusCode) {
            MyToastUtils.toastShow(activity.context, "取消成功", 20, Toast.LENGTH_SHORT);
            activity.collected = false;
            activity.collectButton.setImageResource(R.drawable.collect);
        } else {
            MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
        }
	}

	@Override
	public void onError(int statusCode) {
		// An error leaves collected true and the filled icon in place.
		activity.collectButton.setClickable(true);
        MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
	}
}
