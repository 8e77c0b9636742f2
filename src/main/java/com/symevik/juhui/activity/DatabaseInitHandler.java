/*
 * Reports whether the download started from RegisterCompleteActivity succeeded. Success calls
 * ShareUtils.saveHasDown with 1; failure shows a toast about the server database.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.network.FileDownloader;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class DatabaseInitHandler implements FileDownloader.DownloadCallback {
    final RegisterCompleteActivity activity;

    DatabaseInitHandler(final RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final boolean success) {
        if (success) {
            // The activity's assetFlag is logged before the value is saved.
            LogUtils.e("pp--", this.activity.assetFlag + "00001111110000");
            ShareUtils.saveHasDown(this.activity, 1);
        } else {
            MyToastUtils.toastShow(this.activity, "连接服务器数据库错误，请联系管理员", 20, Toast.LENGTH_SHORT);
        }
    }
}
