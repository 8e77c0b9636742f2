/*
 * Handles the reply to removing the current product from collections, in parallel with the collect
 * handler. Every path makes the collect icon clickable again. Status 1 restores the outline icon,
 * while errors show a failure toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.utils.MyToastUtils;

class GeneralDetailUncollectListener implements SuccessRequester.SuccessListener {

    final GeneralDetailActivity activity;

    GeneralDetailUncollectListener(GeneralDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorNum) {
        // The icon is re-enabled on errors too, so a failed request does not leave it locked.
        activity.collectIcon.setClickable(true);
        MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int status) {
        activity.collectIcon.setClickable(true);
        // Only 1 clears collected; any other code leaves the icon and the state as collected.
        if (1 == status) {
            MyToastUtils.toastShow(activity.context, "取消成功", 20, Toast.LENGTH_SHORT);
            activity.collected = false;
            activity.collectIcon.setImageResource(R.drawable.collect);
        } else {
            MyToastUtils.toastShow(activity.context, "取消失败", 20, Toast.LENGTH_SHORT);
        }

    }

}
