/*
 * Chooses between the update dialog and the latest-version dialog on AboutUsActivity. It does this
 * by comparing the installed version code with the number the server returns in
 * VersionInfo.getType().
 */
package com.symevik.juhui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.symevik.juhui.network.VersionLoader;

final class UpdateCheckListener implements VersionLoader.VersionCallback {
	final AboutUsActivity activity;
	
	UpdateCheckListener(AboutUsActivity aboutUsActivity) {
		activity = aboutUsActivity;
	}

	@Override
	public void onSuccess(VersionLoader.VersionInfo updateInfo) {
		int versionCode;
		try {
			// If the package lookup throws NameNotFoundException, the trace is printed and no
			// dialog is shown.
			PackageInfo packageInfo = activity.context.getPackageManager().getPackageInfo(activity.context.getPackageName(), 0);
		    String versionName = packageInfo.versionName;
		    versionCode = packageInfo.versionCode;
		    // 本地版本号低于服务端版本号时提示更新
		    if (versionCode < updateInfo.getType()) {
				// With installed code 5 and getType() 6 the update dialog appears; with 6 and 6
				// the latest-version dialog appears.
				activity.showUpdateDialog(updateInfo);
			}else{
				activity.showLatestVersionDialog();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(int errorCode) {
	}
}
