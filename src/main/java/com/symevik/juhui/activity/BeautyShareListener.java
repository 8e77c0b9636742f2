/*
 * Receives the outcome of a social share started from BeautyDetailActivity. A share reported with
 * code 200 asks the activity to claim its share reward, and any other code shows a short failure
 * toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class BeautyShareListener implements SocializeListeners.SnsPostListener {
    final BeautyDetailActivity beautyActivity;

    BeautyShareListener(final BeautyDetailActivity beautyActivity) {
        this.beautyActivity = beautyActivity;
    }

    /**
     * Nothing is done when sharing begins; only the completion is acted on.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(final SHARE_MEDIA platform, final int code,
            final SocializeEntity entity) {
        LogUtils.e("code--", code + "----------------------");
        // Only exactly 200 counts as success, so every other code, including other 2xx values,
        // falls to the failure toast.
        if (200 == code) {
            this.beautyActivity.claimShareReward();

        } else {
            MyToastUtils.toastShow(this.beautyActivity.context, "分享失败", 20, Toast.LENGTH_SHORT);
        }
    }
}
