/*
 * Handles the reply to the remove-collect request that BeautyDetailActivity.toggleCollect starts.
 * It writes the result back into that screen's collected flag and heart icon.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.utils.MyToastUtils;

/**
 * Handles the reply to the request that clears the collected state. The icon is re-enabled before
 * any branch, so it is clickable again after success, failure or error.
 */
class BeautyDetailUncollectCallback implements SuccessRequester.SuccessListener {
    final BeautyDetailActivity activity;

    BeautyDetailUncollectCallback(BeautyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int flag) {
        // Re-enabling first undoes the setClickable(false) that onClick set before sending the
        // request.
        activity.collectIcon.setClickable(true);
        // Only flag 1 clears collected and restores the plain icon. Any other flag only shows
        // a toast.
        if (1 == flag) {
            MyToastUtils.toastShow(activity.context, "取消成功", 20, Toast.LENGTH_SHORT);
            activity.collected = false;
            activity.collectIcon.setImageResource(R.drawable.collect);
        } else {
            MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void onError(int code) {
        // An error leaves collected true, so the next tap tries to remove the collection again.
        activity.collectIcon.setClickable(true);
        MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
    }
}
