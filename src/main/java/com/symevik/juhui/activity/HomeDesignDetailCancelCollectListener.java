/*
 * Handles the reply to removing a product from favourites on HomeDesignDetailActivity. Each path
 * first makes the collect icon clickable again, so another tap is possible, and then shows a
 * toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.utils.MyToastUtils;

class HomeDesignDetailCancelCollectListener implements SuccessRequester.SuccessListener {
    private final HomeDesignDetailActivity activity;

    HomeDesignDetailCancelCollectListener(HomeDesignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int result) {
        activity.collectIcon.setClickable(true);
        // Only a result of 1 clears collected and restores the plain icon. Any other result
        // keeps the collected state.
        if (1 == result) {
            MyToastUtils.toastShow(activity.context, "取消成功", 20, Toast.LENGTH_SHORT);
            activity.collected = false;
            activity.collectIcon.setImageResource(R.drawable.collect);
        } else {
            MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(int errorCode) {
        // An error leaves collected and the icon unchanged, so the product still shows as
        // collected.
        activity.collectIcon.setClickable(true);
        MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
    }
}
