/*
 * Receives the outcome of a share post. Code 200 makes FransnanaDetailActivity claim the share
 * reward, and any other code only shows a failure toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

final class ShareResultListener implements SocializeListeners.SnsPostListener {
	final FransnanaDetailActivity activity;
	
	ShareResultListener(FransnanaDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity info) {
		LogUtils.e("code--", code+"----------------------");
		// Only this exact code claims the reward; the platform and entity arguments are not
		// consulted.
		if ( code == 200 ) {
			activity.claimShareReward();
		} else {
			MyToastUtils.toastShow(activity.context, "分享失败", 20, Toast.LENGTH_SHORT);
		}
	}
}
