/*
 * Handles the server's answer to an uncollect request from TideGirlDetailActivity. On flag 1 it
 * clears collected and restores the plain icon; otherwise it shows a failure toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.utils.MyToastUtils;

class TideGirlUncollectCallback implements SuccessRequester.SuccessListener {
    final TideGirlDetailActivity activity;

    TideGirlUncollectCallback(TideGirlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int flag) {
        // Re-enabled first, here and in onError, so the button works again whatever the outcome.
        activity.collectButton.setClickable(true);
        // Only flag 1 clears collected and restores the plain icon.
        if (1 == flag) {
            MyToastUtils.toastShow(activity, "取消成功", 20, Toast.LENGTH_SHORT);
            activity.collected = false;
            activity.collectButton.setImageResource(R.drawable.collect);
        } else {
            MyToastUtils.toastShow(activity, "取消失败", 20, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(int code) {
        activity.collectButton.setClickable(true);
        // Errors show the same failure toast as a flag other than 1, and collected stays true.
        MyToastUtils.toastShow(activity, "取消失败", 20, Toast.LENGTH_SHORT);
    }
}
