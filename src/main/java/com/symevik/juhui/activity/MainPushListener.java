/*
 * Umeng push registration callback. Once the device registers, the activity is told to re-read its
 * push status.
 */
package com.symevik.juhui.activity;

import com.umeng.message.IUmengRegisterCallback;

class MainPushListener implements IUmengRegisterCallback {
    final MainActivity activity;

    MainPushListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onRegistered(String response) {
        // Posting to the activity's handler runs readPushStatus on that handler's thread, not on
        // the one the callback came in on.
        activity.handler.post(new PushRefreshTask(this));
    }
}
