package com.symevik.juhui.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class SpecialtyShareResultListener implements SocializeListeners.SnsPostListener {
    final SpecialtyDetailActivity activity;

    SpecialtyShareResultListener(SpecialtyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(com.umeng.socialize.bean.g platform, int stCode, com.umeng.socialize.bean.m data) {
        LogUtils.e("code--", stCode + "----------------------");
        // A 200 status reloads the product detail. Every other status only shows the share-failed
        // toast.
        if (stCode == 200) {
            activity.requestProductDetail();
        } else {
            MyToastUtils.toastShow(activity.context, "分享失败", 20, 0);
        }
    }
}
