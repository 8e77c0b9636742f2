/*
 * Runs on a worker thread: it fetches the image through Util and posts it to the handler.
 */
package com.symevik.juhui.network;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.utils.Util;

class BitmapTask implements Runnable {
    private final String url;
    private final Handler handler;

    BitmapTask(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = Util.getBitmapFromNet(url);
        // A new Message keeps the default what of 0; the handler reads only obj.
        Message message = new Message();
        message.obj = bitmap;
        handler.sendMessage(message);
    }
}
