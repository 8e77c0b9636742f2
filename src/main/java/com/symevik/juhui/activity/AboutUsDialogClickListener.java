/*
 * Starts the update download from a dialog: onClick ignores which button was pressed and passes
 * the version info given at construction to the activity's downloadApk.
 */
package com.symevik.juhui.activity;

import android.content.DialogInterface;

import com.symevik.juhui.network.VersionLoader;

/**
 * 下载更新包弹窗点击事件
 */
class AboutUsDialogClickListener implements DialogInterface.OnClickListener {

    final AboutUsActivity activity;

    private final VersionLoader.VersionInfo updateInfo;

    AboutUsDialogClickListener(AboutUsActivity activity, VersionLoader.VersionInfo updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.downloadApk(updateInfo);
    }

}
