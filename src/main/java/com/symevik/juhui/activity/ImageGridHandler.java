/*
 * Shows feedback for the image picker on the main thread. Message what=0 shows the nine-image
 * limit toast, and every other message is ignored.
 */
package com.symevik.juhui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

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
			MyToastUtils.toastShow(activity, "最多选择9张图片", 20, Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}
}
