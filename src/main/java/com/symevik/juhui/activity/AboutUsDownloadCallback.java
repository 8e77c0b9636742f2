/*
 * Drives the download of an app update and hands the result to the package installer. onStart sets
 * up and shows a horizontal progress dialog scaled 0 to 100. onLoading moves that dialog as bytes
 * arrive. Success and failure both close the dialog before doing anything else. On success the
 * installer is opened with a path rebuilt from the storage directory and the version code, so the
 * download must have been written to that same path.
 */
package com.symevik.juhui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.network.VersionLoader;
import com.symevik.juhui.utils.MyToastUtils;

import java.io.File;

class AboutUsDownloadCallback extends RequestCallBack<File> {
    final AboutUsActivity activity;
    private final ProgressDialog dialog;
    private final VersionLoader.VersionInfo updateInfo;

    AboutUsDownloadCallback(AboutUsActivity aboutUsActivity, ProgressDialog pd, VersionLoader.VersionInfo info) {
        activity = aboutUsActivity;
        dialog = pd;
        updateInfo = info;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Converts bytes into a percentage before truncating to int, e.g. current 2,500,000 of
        // total 10,000,000 gives 0.25 * 100 = 25; the max of 100 set in onStart makes this value
        // fill the bar.
        dialog.setProgress((int) (((double) current / (double) total) * 100));
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.setMax(100);
        dialog.setMessage("文件下载进度");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Touches outside the dialog do not close it, so the bar stays up until success or failure
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onSuccess(ResponseInfo<File> response) {
        dialog.dismiss();
        // The path comes from the version code and not from the response, so it only matches when
        // the download target was named the same way.
        String filePath = ApiConstants.APP_STORAGE_DIR + "/" + updateInfo.getCode();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)),
                "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(HttpException error, String message) {
        dialog.dismiss();
        MyToastUtils.toastShow(activity.context, "下载失败", 20.0F, Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancelled() {
        // Cancel only shows a toast and leaves the dialog alone.
        super.onCancelled();
        MyToastUtils.toastShow(activity.context, "下载已经取消", 20.0F, Toast.LENGTH_SHORT);
    }

}
