/*
 * Handles the result of the data-file download that login depends on. On success the downloaded
 * flag is saved and mirrored in assetsFlag. If login has already produced a user id, the open-city
 * request is made now. On failure an error toast is shown, and nothing is saved or requested.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.network.FileDownloader;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class LoginCheckListener implements FileDownloader.DownloadCallback {

    final LoginActivity activity;

    LoginCheckListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            ShareUtils.saveHasDown(activity, 1);
            activity.assetsFlag = 1;
            LogUtils.e("pp--", activity.assetsFlag + "1111111111111");
            // The download and login may finish in either order; this picks up a login that
            // finished first, using its stored id and key.
            if (activity.pendingUserId != null) {
                activity.fetchOpenCities(activity.pendingUserId, activity.pendingSecretKey);
            }
        } else {
            MyToastUtils.toastShow(activity, "连接服务器数据库错误，请联系管理员", 20.0F, Toast.LENGTH_SHORT);
        }
    }
}
