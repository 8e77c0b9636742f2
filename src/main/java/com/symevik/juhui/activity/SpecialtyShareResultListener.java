/*
 * Reports the end of a share post from the specialty detail page with the same handling as
 * SpecialtyShareListener: the status code decides between the activity's reward claim and a toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class SpecialtyShareResultListener implements SocializeListeners.SnsPostListener {
    final SpecialtyDetailActivity activity;

    SpecialtyShareResultListener(SpecialtyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity data) {
        // The code is logged before the check, whatever its value.
        LogUtils.e("code--", stCode + "----------------------");
        // A 200 status claims the share reward. Every other status only shows the share-failed
        // toast.
        if (stCode == 200) {
            activity.claimShareReward();
        } else {
            MyToastUtils.toastShow(activity.context, "分享失败", 20, Toast.LENGTH_SHORT);
        }
    }
}
