/*
 * Handles the reply to collecting the current product. Every outcome first makes the collect icon
 * clickable again. Then 1 sets collected with the filled icon, 0 reports that it was already
 * collected, and other codes or errors show a failure toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.utils.MyToastUtils;

class GeneralDetailCollectListener implements SuccessRequester.SuccessListener {

    final GeneralDetailActivity activity;

    GeneralDetailCollectListener(GeneralDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusNum) {
        activity.collectIcon.setClickable(true);
        MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(int status) {
        // Re-enabling comes first on every path, so the icon can be tapped again whatever the
        // result.
        activity.collectIcon.setClickable(true);
        // 0 means the item was already collected; collected is set only on 1.
        if (1 == status) {
            MyToastUtils.toastShow(activity.context, "收藏成功", 20, Toast.LENGTH_SHORT);
            activity.collected = true;
            activity.collectIcon.setImageResource(R.drawable.collect02);
        } else if (status == 0) {
            MyToastUtils.toastShow(activity.context, "已经收藏过了", 20, Toast.LENGTH_SHORT);
        } else {
            MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);
        }

    }

}
