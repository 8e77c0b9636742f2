package com.symevik.juhui.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class TideGirlShareListener implements SocializeListeners.SnsPostListener {
    final TideGirlDetailActivity activity;

    TideGirlShareListener(TideGirlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(com.umeng.socialize.bean.g platform, int stCode,
                  com.umeng.socialize.bean.m entity) {
        LogUtils.e("code--", stCode + "----------------------");
        // Only status 200 reloads product info; every other status shows the share-failed toast.
        if (stCode == 200) {
            activity.loadProductInfo();
        } else {
            MyToastUtils.toastShow(activity, "分享失败", 20, 0);
        }
    }
}
