/*
 * Records the outcome of a file download for DurationActivity. On success it saves the downloaded
 * flag as 1 through ShareUtils and sets assetsFlag to 1. On failure it shows an error toast and
 * leaves both flags unchanged.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.network.FileDownloader.DownloadCallback;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class DurationDownloadCheckListener implements DownloadCallback {

	@Override
	public void onResult(boolean success) {
		if (success) {
			ShareUtils.saveHasDown(activity.context, 1);
			activity.assetsFlag = 1;
			LogUtils.e("pp--", activity.assetsFlag + "1111111111111");
		} else {
			MyToastUtils.toastShow(activity.context,
					"连接服务器数据库错误，请联系管理员", 20, Toast.LENGTH_SHORT);
		}

	}

	final DurationActivity activity;
	DurationDownloadCheckListener(DurationActivity activity) {
		this.activity = activity;
	}
}
