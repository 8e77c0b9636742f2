package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.MyToastUtils;

class UncollectResultHandler implements LuckyApi.CollectResultCallback {
    final ScoreLuckyActivity uncollectActivity;

    UncollectResultHandler(final ScoreLuckyActivity uncollectActivity) {
        this.uncollectActivity = uncollectActivity;
    }

    @Override
    public void onSuccess(final int collected) {
        if (1 == collected) {
            MyToastUtils.toastShow(this.uncollectActivity.activityContext, "取消成功", 20, Toast.LENGTH_SHORT);
            this.uncollectActivity.collected = false;
            this.uncollectActivity.collectImage.setImageResource(R.drawable.collect);
        } else {
            MyToastUtils.toastShow(this.uncollectActivity.activityContext, "取消失败", 20, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(final int errorCode) {
        MyToastUtils.toastShow(this.uncollectActivity.activityContext, "取消失败", 20, Toast.LENGTH_SHORT);

    }
}
