package com.symevik.juhui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 redraws the picture grid on this handler's thread. Any other code is ignored.
 */
class ShowActionRefreshHandler extends Handler {
    final ShowActionActivity.PicGridAdapter host;

    ShowActionRefreshHandler(ShowActionActivity.PicGridAdapter host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                host.activity.picAdapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
