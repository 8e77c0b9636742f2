package com.symevik.juhui.activity;

import com.symevik.juhui.network.FileDownloader;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class DatabaseInitHandler implements FileDownloader.DownloadCallback {
    final RegisterCompleteActivity initActivity;

    DatabaseInitHandler(final RegisterCompleteActivity initActivity) {
        this.initActivity = initActivity;
    }

    @Override
    public void onResult(final boolean success) {
        if (success) {
            LogUtils.e("pp--", this.initActivity.assetFlag + "00001111110000");
            ShareUtils.saveHasDown(this.initActivity, 1);
        } else {
            MyToastUtils.toastShow(this.initActivity, "连接服务器数据库错误，请联系管理员", 20, 0);
        }
    }
}
