package com.symevik.juhui.activity;

import android.os.Message;

import com.symevik.juhui.tools.TimeUtils;

class FreeLuckyCountdownTask implements Runnable {

    final FreeLuckyActivity activity;

    FreeLuckyCountdownTask(FreeLuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each pass, once a second, sends the time left until endTime to the UI handler. The loop
        // ends once endTime is earlier than the clock.
        while (activity.endTime >= System.currentTimeMillis()) {
            try {
                Message msg = activity.uiHandler.obtainMessage();// 获取Handler中的Message
                msg.obj = TimeUtils.getFormatTime(activity.endTime);
                activity.uiHandler.sendMessage(msg);
                Thread.sleep(1000);// 线程暂停1秒，单位毫秒
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

}
