package com.symevik.juhui.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

/**
 * 分享监听
 * 
 */
class SportDetailShareListener implements SocializeListeners.SnsPostListener {

	final SportDetailActivity activity;

	SportDetailShareListener(SportDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	/**
	 * Code 200 counts as a successful share and claims the share reward. Every other code only
	 * shows a share failure toast.
	 */
	@Override
	public void onComplete(SHARE_MEDIA platform, final int code, SocializeEntity entity) {
		LogUtils.e("code--", code + "----------------------");
		if (code == 200) {
			activity.claimShareReward();
		} else {
			MyToastUtils.toastShow(activity.context, "分享失败", 20.0F, Toast.LENGTH_SHORT);
		}
	}

}
