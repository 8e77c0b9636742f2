/*
 * Receives the outcome of a social share started from BeautyDetailActivity. A successful share is
 * handed to the activity's claimShareReward, and onStart does nothing.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class ShareResultListener2 implements SnsPostListener {
    final BeautyDetailActivity activity;

    ShareResultListener2(BeautyDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onStart() {


    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity data) {
        // The status is logged before the branch, so failed shares also leave a log line.
        LogUtils.e("code--", stCode + "----------------------");
        // Only status 200 counts as success and claims the share reward. Any other code shows a
        // failure toast.
        if (stCode == 200) {
            activity.claimShareReward();
        } else {
            MyToastUtils.toastShow(activity.context, "分享失败", 20, Toast.LENGTH_SHORT);
        }
    }

}
