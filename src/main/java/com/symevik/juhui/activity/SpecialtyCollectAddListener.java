/*
 * Handles the reply to adding the current specialty product to the collection, and is the
 * counterpart of SpecialtyCollectRemoveListener. Both update the same collected flag and
 * collectButton icon.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.utils.MyToastUtils;

class SpecialtyCollectAddListener implements SuccessRequester.SuccessListener {
    final SpecialtyDetailActivity activity;

    SpecialtyCollectAddListener(SpecialtyDetailActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onSuccess(int statusCode) {
		// Re-enabling the button first unlocks it on every reply path, whatever the status.
		activity.collectButton.setClickable(true);
		if (1 == statusCode) {
            MyToastUtils.toastShow(activity.context, "收藏成功", 20, Toast.LENGTH_SHORT);
            activity.collected = true;
            activity.collectButton.setImageResource(R.drawable.collect02);
        } else if (0 == statusCode) {
            MyToastUtils.toastShow(activity.context, "已经收藏过了", 20, Toast.LENGTH_SHORT);
        } else {
            MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);
        }
	}

	@Override
	public void onError(int statusCode) {
		// An error leaves collected and the icon unchanged and shows the same failure toast as an
		// unknown status.
		activity.collectButton.setClickable(true);
        MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);
	}
}
