/*
 * Runnable posted by MainPushListener that calls readPushStatus on the activity the listener
 * holds.
 */
package com.symevik.juhui.activity;

class PushRefreshTask implements Runnable {

    final MainPushListener pushListener;

    PushRefreshTask(MainPushListener mainPushListener) {
        pushListener = mainPushListener;
    }

    @Override
    public void run() {
        pushListener.activity.readPushStatus();
    }
}
