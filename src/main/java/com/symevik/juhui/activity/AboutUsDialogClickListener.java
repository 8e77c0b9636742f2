package com.symevik.juhui.activity;

import android.content.DialogInterface;

import com.symevik.juhui.network.VersionLoader;

/**
 * 下载更新包弹窗点击事件
 */
class AboutUsDialogClickListener implements DialogInterface.OnClickListener {

    final AboutUsActivity activity;

    private final VersionLoader.VersionInfo callback;

    AboutUsDialogClickListener(AboutUsActivity activity, VersionLoader.VersionInfo callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so any button wired to this listener starts the download.
        activity.downloadApk(callback);
    }

}
