/*
 * Handles the reply to removing a prize from collections. Status 1 restores the outline icon,
 * while an error or any other code shows a failure toast. Unlike the collect handler, which stays
 * silent on status 0, here 0 also shows the failure toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.MyToastUtils;

class FreeLuckyUncollectListener implements LuckyApi.CollectResultCallback {

    final FreeLuckyActivity activity;

    FreeLuckyUncollectListener(FreeLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode) {
        MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);

    }

    @Override
    public void onSuccess(int status) {
        // Only 1 clears the collected state; every other code, 0 included, shows a failure and
        // leaves collected unchanged.
        if (1 == status) {
            MyToastUtils.toastShow(activity.context, "取消成功", 20, Toast.LENGTH_SHORT);
            activity.collected = false;
            activity.collectView.setImageResource(R.drawable.collect);
        } else {
            MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
        }

    }

}
