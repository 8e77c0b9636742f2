/*
 * Handles the reply to removing the current item from the collection in ScoreLuckyActivity. Result
 * 1 clears collected and restores the plain collect icon; any other result, or a failure, shows a
 * failure toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.MyToastUtils;

class UncollectResultHandler implements LuckyApi.CollectResultCallback {
    final ScoreLuckyActivity activity;

    UncollectResultHandler(final ScoreLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final int collected) {
        // Unlike CollectResultHandler, result 0 counts as a failure here, so 0 and 2 both show the
        // failure toast.
        if (1 == collected) {
            MyToastUtils.toastShow(this.activity.activityContext, "取消成功", 20, Toast.LENGTH_SHORT);
            this.activity.collected = false;
            this.activity.collectImage.setImageResource(R.drawable.collect);
        } else {
            MyToastUtils.toastShow(this.activity.activityContext, "取消失败", 20, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(final int errorCode) {
        MyToastUtils.toastShow(this.activity.activityContext, "取消失败", 20, Toast.LENGTH_SHORT);

    }
}
