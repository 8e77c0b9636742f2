/*
 * Passes the bitmap posted by BitmapTask to the callback on the thread that created this handler,
 * without checking the message code.
 */
package com.symevik.juhui.network;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BitmapHandler extends Handler {
    private final BitmapLoader.BitmapCallback callback;

    BitmapHandler(BitmapLoader.BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bitmap result = (Bitmap) msg.obj;
        callback.onLoaded(result);
    }
}
