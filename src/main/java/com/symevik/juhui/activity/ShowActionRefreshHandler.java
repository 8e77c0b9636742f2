/*
 * Redraws the picture grid when a message with what 1 arrives, and ignores every other what;
 * BimpCompressTask posts exactly such messages to the adapter's handler.
 */
package com.symevik.juhui.activity;

import android.os.Handler;
import android.os.Message;

class ShowActionRefreshHandler extends Handler {
    final ShowActionActivity.PicGridAdapter adapter;

    ShowActionRefreshHandler(ShowActionActivity.PicGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                adapter.activity.picAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
