package com.symevik.juhui.activity;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.utils.MyToastUtils;

class ImageGridHandler extends Handler {
    final ImageGridActivity activity;

    ImageGridHandler(ImageGridActivity imageGridActivity) {
        activity = imageGridActivity;
    }

    @Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			MyToastUtils.toastShow(activity, "最多选择9张图片", 20, 0);
			break;
		default:
			break;
		}
	}
}
