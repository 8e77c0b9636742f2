/*
 * Shows countdown text on the UI thread: each message's obj must be a String, which is set on the
 * time-left view.
 */
package com.symevik.juhui.activity;

import android.os.Handler;
import android.os.Message;

class FreeLuckyTimerHandler extends Handler {

    final FreeLuckyActivity activity;


    FreeLuckyTimerHandler(FreeLuckyActivity activity) {
        this.activity = activity;
    }

    // 子类必须重写此方法，接受数据
    @Override
    public void handleMessage(Message msg) {
        // 此处可以更新UI
        activity.timeLeftView.setText((String) msg.obj);
    }
}
