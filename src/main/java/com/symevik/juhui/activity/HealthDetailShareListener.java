package com.symevik.juhui.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

/**
 * Share listener for the health detail screen. Status 200 reloads the product info; any other
 * status only shows a toast.
 */
class HealthDetailShareListener implements SocializeListeners.SnsPostListener {

	final HealthDetailActivity activity;

	HealthDetailShareListener(HealthDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {

	}

	@Override
	public void a(com.umeng.socialize.bean.g platform, int code, com.umeng.socialize.bean.m entity) {
		LogUtils.e("code--", code + "----------------------");
		if (code == 200) {
			activity.requestProductInfo();
		} else {
			MyToastUtils.toastShow(activity.context, "分享失败", 20, 0);
		}
	}
}
