package com.symevik.juhui.activity;

import com.umeng.message.b_2;

class MainPushListener implements b_2 {
    final MainActivity activity;

    MainPushListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void a(String response) {
        activity.handler.post(new PushRefreshTask(this));
    }
}
