package com.symevik.juhui.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class BeautyShareListener implements SocializeListeners.SnsPostListener {
    final BeautyDetailActivity beautyActivity;

    BeautyShareListener(final BeautyDetailActivity beautyActivity) {
        this.beautyActivity = beautyActivity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(final com.umeng.socialize.bean.g platform, final int code,
            final com.umeng.socialize.bean.m entity) {
        LogUtils.e("code--", code + "----------------------");
        if (200 == code) {
            this.beautyActivity.loadComments();

        } else {
            MyToastUtils.toastShow(this.beautyActivity.context, "分享失败", 20, 0);
        }
    }
}
