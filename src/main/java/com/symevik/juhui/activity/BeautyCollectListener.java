/*
 * Handles the reply to a collect request from the beauty detail screen by updating the activity's
 * collected flag, its collect icon and a toast. Both callbacks share the activity's collectIcon,
 * which this listener unlocks again once the request is over.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.utils.MyToastUtils;

class BeautyCollectListener implements SuccessRequester.SuccessListener {
    final BeautyDetailActivity activity;

    BeautyCollectListener(BeautyDetailActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void onSuccess(int statusCode) {
		// The icon is made clickable before the status is checked, so every reply path, including
		// unknown codes, leaves it tappable again.
		activity.collectIcon.setClickable(true);
		// Status 1 sets collected and the filled icon, and 0 means already collected, with
		// state left as it was. Any other code fails.
		if (1 == statusCode) {
            MyToastUtils.toastShow(activity.context, "收藏成功", 20, Toast.LENGTH_SHORT);
            activity.collected = true;
            activity.collectIcon.setImageResource(R.drawable.collect02);
        } else if (0 == statusCode) {
            MyToastUtils.toastShow(activity.context, "已经收藏过了", 20, Toast.LENGTH_SHORT);
        } else {
            MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);
        }
	}

	@Override
	public void onError(int statusCode) {
		// This path, like the status checks, unlocks the icon first.
		activity.collectIcon.setClickable(true);
        // A transport error leaves collected and the icon unchanged and shows the same failure
        // toast as an unknown status.
        MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);
	}
}
