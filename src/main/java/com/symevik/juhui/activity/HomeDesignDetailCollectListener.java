/*
 * Handles the reply to adding a product to favourites on HomeDesignDetailActivity. The collect
 * icon is made clickable again before the result is read.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.utils.MyToastUtils;

class HomeDesignDetailCollectListener implements SuccessRequester.SuccessListener {
    private final HomeDesignDetailActivity activity;

    HomeDesignDetailCollectListener(HomeDesignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int result) {
        activity.collectIcon.setClickable(true);
        // 1 marks the product collected and swaps in the filled icon. 0 means it was already
        // collected and only shows a toast. Any other result shows a failure toast without
        // changing state.
        if (1 == result) {
            MyToastUtils.toastShow(activity.context, "收藏成功", 20, Toast.LENGTH_SHORT);
            activity.collected = true;
            activity.collectIcon.setImageResource(R.drawable.collect02);
        } else if (0 == result) {
            MyToastUtils.toastShow(activity.context, "已经收藏过了", 20, Toast.LENGTH_SHORT);
        } else {
            MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(int errorCode) {
        // A network error is reported like a refused result, and collected is left unchanged.
        activity.collectIcon.setClickable(true);
        MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);
    }
}
