package com.symevik.juhui.activity;

class PushRefreshTask implements Runnable {

    final MainPushListener owner;

    PushRefreshTask(MainPushListener mainPushListener) {
        owner = mainPushListener;
    }

    @Override
    public void run() {
        owner.activity.readPushStatus();
    }
}
