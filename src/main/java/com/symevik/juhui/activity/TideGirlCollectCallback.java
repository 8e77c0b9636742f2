/*
 * Handles the server's answer to a collect request from TideGirlDetailActivity. It shows a toast
 * and, when the collect succeeds, updates collected and the collect button's icon.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.utils.MyToastUtils;

class TideGirlCollectCallback implements SuccessRequester.SuccessListener {
    final TideGirlDetailActivity activity;

    TideGirlCollectCallback(TideGirlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int flag) {
        // Re-enabled first, on success here and in onError, so the button can be pressed again
        // whatever the outcome.
        activity.collectButton.setClickable(true);
        // Flag 1 sets collected and the filled icon. Flag 0 only reports an existing collect, and
        // other flags show the failure toast.
        if (1 == flag) {
            MyToastUtils.toastShow(activity, "收藏成功", 20, Toast.LENGTH_SHORT);
            activity.collected = true;
            activity.collectButton.setImageResource(R.drawable.collect02);
        } else if (flag == 0) {
            MyToastUtils.toastShow(activity, "已经收藏过了", 20, Toast.LENGTH_SHORT);
        } else {
            MyToastUtils.toastShow(activity, "收藏失败", 20, Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void onError(int code) {
        // Errors show the same failure toast as an unknown flag and leave collected and the icon
        // unchanged.
        activity.collectButton.setClickable(true);
        MyToastUtils.toastShow(activity, "收藏失败", 20, Toast.LENGTH_SHORT);
    }
}
