package com.symevik.juhui.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

final class ShareResultListener implements SocializeListeners.SnsPostListener {
	final FransnanaDetailActivity activity;
	
	ShareResultListener(FransnanaDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(com.umeng.socialize.bean.g platform, int code, com.umeng.socialize.bean.m info) {
		LogUtils.e("code--", code+"----------------------");
		if ( code == 200 ) {
			activity.requestProductStatus();
		} else {
			MyToastUtils.toastShow(activity.context, "分享失败", 20, 0);
		}
	}
}
