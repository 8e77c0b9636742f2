package com.symevik.juhui.activity;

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
	public void a() {
	}

	/**
	 * Code 200 counts as a successful share and reloads the product detail. Every other code only
	 * shows a share failure toast.
	 */
	@Override
	public void a(com.umeng.socialize.bean.g share_media, final int code, com.umeng.socialize.bean.m se) {
		LogUtils.e("code--", code + "----------------------");
		if (code == 200) {
			activity.requestProductDetail();
		} else {
			MyToastUtils.toastShow(activity.context, "分享失败", 20.0F, 0);
		}
	}

}
