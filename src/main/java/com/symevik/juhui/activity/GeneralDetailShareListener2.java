package com.symevik.juhui.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

/**
 * Share-result listener for the general detail screen. Only status 200 claims the reward; every
 * other status just shows a failure toast.
 */
class GeneralDetailShareListener2 implements SocializeListeners.SnsPostListener {

	final GeneralDetailActivity activity;

	GeneralDetailShareListener2(GeneralDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity) {
		LogUtils.e("code--", code + "----------------------");
		// The code is logged before this check, so failed shares can still be traced.
		if (code == 200) {
			activity.claimShareReward();
		} else {
			MyToastUtils.toastShow(activity.context, "分享失败", 20, Toast.LENGTH_SHORT);
		}
	}
}
