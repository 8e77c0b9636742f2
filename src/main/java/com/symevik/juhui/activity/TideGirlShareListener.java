/*
 * Receives the end of a social share started from TideGirlDetailActivity and handles it like
 * TideGirlPostShareListener. A status of 200 leads to claimShareReward on the activity. onStart
 * does nothing.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class TideGirlShareListener implements SocializeListeners.SnsPostListener {
    final TideGirlDetailActivity activity;

    TideGirlShareListener(TideGirlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode,
                  SocializeEntity entity) {
        // The status code is logged before the check, so every outcome is logged.
        LogUtils.e("code--", stCode + "----------------------");
        // Only status 200 claims the share reward; every other status shows the share-failed toast.
        if (stCode == 200) {
            activity.claimShareReward();
        } else {
            MyToastUtils.toastShow(activity, "分享失败", 20, Toast.LENGTH_SHORT);
        }
    }
}
