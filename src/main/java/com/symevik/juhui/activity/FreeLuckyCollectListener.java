/*
 * Handles the reply to collecting a prize. Status 1 sets collected and swaps in the filled icon,
 * while an error or any code other than 0 or 1 shows a failure toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.MyToastUtils;

class FreeLuckyCollectListener implements LuckyApi.CollectResultCallback {

    final FreeLuckyActivity activity;

    FreeLuckyCollectListener(FreeLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode) {
        MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);

    }

    @Override
    public void onSuccess(int status) {
        if (1 == status) {
            MyToastUtils.toastShow(activity.context, "收藏成功", 20, Toast.LENGTH_SHORT);
            activity.collected = true;
            activity.collectView
                    .setImageResource(R.drawable.collect02);
        } else if (status != 0) {
            MyToastUtils.toastShow(activity.context, "收藏失败", 20, Toast.LENGTH_SHORT);
        }



    }

}
