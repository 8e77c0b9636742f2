package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.MyToastUtils;

class CollectResultHandler implements LuckyApi.CollectResultCallback {
    final ScoreLuckyActivity collectActivity;

    CollectResultHandler(final ScoreLuckyActivity collectActivity) {
        this.collectActivity = collectActivity;
    }

    @Override
    public void onSuccess(final int collected) {
        if (1 == collected) {
            MyToastUtils.toastShow(this.collectActivity.activityContext, "收藏成功", 20, Toast.LENGTH_SHORT);
            this.collectActivity.collected = true;
            this.collectActivity.collectImage.setImageResource(R.drawable.collect02);
        } else if (0 != collected) {
            MyToastUtils.toastShow(this.collectActivity.activityContext, "收藏失败", 20, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(final int errorCode) {
        MyToastUtils.toastShow(this.collectActivity.activityContext, "收藏失败", 20, Toast.LENGTH_SHORT);

    }
}
