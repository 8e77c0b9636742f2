/*
 * Meant to run on a worker thread: it waits one second and then sends a message with what = -1
 * through the activity's scrollHandler, which handles it on that handler's own thread. An
 * interrupt during the wait only prints the stack trace and sends nothing.
 */
package com.symevik.juhui.activity;

import android.os.Message;

class HomeRefreshDelayTask implements Runnable {

    final HomePageActivity activity;

    HomeRefreshDelayTask(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            Message msg = activity.scrollHandler.obtainMessage();
            msg.what = -1;
            activity.scrollHandler.sendMessage(msg);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
