/*
 * Handles the reply to a request to collect the current item in ScoreLuckyActivity. Result 1 marks
 * the item collected and swaps in the collect02 icon; result 0 is ignored silently. Any other
 * result, or a network failure, shows a failure toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.MyToastUtils;

class CollectResultHandler implements LuckyApi.CollectResultCallback {
    final ScoreLuckyActivity activity;

    CollectResultHandler(final ScoreLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final int collected) {
        if (1 == collected) {
            MyToastUtils.toastShow(this.activity.activityContext, "收藏成功", 20, Toast.LENGTH_SHORT);
            this.activity.collected = true;
            this.activity.collectImage.setImageResource(R.drawable.collect02);
        } else if (0 != collected) {
            MyToastUtils.toastShow(this.activity.activityContext, "收藏失败", 20, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(final int errorCode) {
        MyToastUtils.toastShow(this.activity.activityContext, "收藏失败", 20, Toast.LENGTH_SHORT);

    }
}
