/*
 * Share-completion callback for HomeDesignDetailActivity, behaving the same as the other share
 * listener. When the share SDK reports that a post finished, the status code is logged, and then
 * the activity either claims the share reward or shows a failure toast. onStart takes no action.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class HomeDesignDetailShareResultListener implements SocializeListeners.SnsPostListener {
    private final HomeDesignDetailActivity activity;

    HomeDesignDetailShareResultListener(HomeDesignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    /**
     * stCode 200 counts as a successful share and claims the share reward. Any other code only
     * shows a failure toast.
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        // The code is logged before the branch, so failed shares are recorded too.
        LogUtils.e("code--", stCode + "----------------------");
        if (stCode == 200) {
            activity.claimShareReward();
        } else {
            MyToastUtils.toastShow(activity.context, "分享失败", 20, Toast.LENGTH_SHORT);
        }
    }
}
