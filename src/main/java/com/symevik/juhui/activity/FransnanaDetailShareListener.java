package com.symevik.juhui.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

/**
 * Reports the result of a social post from the product detail page.
 */
class FransnanaDetailShareListener implements SocializeListeners.SnsPostListener {

    final FransnanaDetailActivity activity;

    FransnanaDetailShareListener(FransnanaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
        LogUtils.e("code--", status + "----------------------");
        // Only status 200 counts as a successful post; it claims the share reward,
        // and any other code only shows a failure toast.
        if (status == 200) {
            activity.claimShareReward();
        } else {
            MyToastUtils.toastShow(activity.context, "分享失败", 20, Toast.LENGTH_SHORT);
        }
    }

}
