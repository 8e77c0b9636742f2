package com.symevik.juhui.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class SportDetailShareResultListener implements SocializeListeners.SnsPostListener {

	final SportDetailActivity activity;

	SportDetailShareResultListener(SportDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, final int code, SocializeEntity entity) {
		LogUtils.e("code--", code + "----------------------");
		// Only code 200 claims the share reward. Any other code leaves the screen unchanged
		// and shows a share failure toast.
		if (code == 200) {
			activity.claimShareReward();
		} else {
			MyToastUtils.toastShow(activity.context, "分享失败", 20.0F, Toast.LENGTH_SHORT);
		}
	}

}
