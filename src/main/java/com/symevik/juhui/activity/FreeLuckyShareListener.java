/*
 * Reports a finished social share on the prize page with a toast only. Unlike the detail pages, a
 * successful share here claims no reward.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class FreeLuckyShareListener implements SocializeListeners.SnsPostListener {

    final FreeLuckyActivity activity;

    FreeLuckyShareListener(FreeLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status,
                           SocializeEntity entity) {
        LogUtils.e("code--", status + "----------------------");
        // Only status 200 counts as success. Any other code, from any platform, shows the failure
        // toast, and the status is logged first either way.
        if (status == 200) {
            MyToastUtils.toastShow(activity.context, "^^恭喜您，分享成功！", 20,
                    Toast.LENGTH_SHORT);
        } else {
            MyToastUtils.toastShow(activity.context, "分享失败", 20, Toast.LENGTH_SHORT);
        }

    }

}
