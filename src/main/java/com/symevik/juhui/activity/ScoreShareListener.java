/*
 * Reports the outcome of a share from ScoreLuckyActivity with a toast: code 200 shows the
 * congratulation message and every other code shows a failure message. Unlike BeautyShareListener,
 * no reward or other state change follows.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class ScoreShareListener implements SocializeListeners.SnsPostListener {
    final ScoreLuckyActivity activity;

    ScoreShareListener(final ScoreLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(final SHARE_MEDIA platform, final int code,
            final SocializeEntity entity) {
        // The code is logged before the branch, so a failed share can be traced by its code.
        LogUtils.e("code--", code + "----------------------");
        if (code == 200) {
            MyToastUtils.toastShow(this.activity.activityContext, "^^恭喜您，分享成功！", 20, Toast.LENGTH_SHORT);
        } else {
            MyToastUtils.toastShow(this.activity.activityContext, "分享失败", 20, Toast.LENGTH_SHORT);
        }

    }
}
