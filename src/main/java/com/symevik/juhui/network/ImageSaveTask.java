/*
 * Writes a bitmap to a file through ProfileSaveApi.saveBitmap on a background thread, then sends
 * the handler a message with arg1 set to 1; the result of saveBitmap is not read.
 */
package com.symevik.juhui.network;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class ImageSaveTask implements Runnable {

    private final Bitmap bitmap;
    private final File file;
    private final Handler handler;

    ImageSaveTask(Bitmap bitmap, File file, Handler handler) {
        this.bitmap = bitmap;
        this.file = file;
        this.handler = handler;
    }

    public void run() {
        ProfileSaveApi.saveBitmap(bitmap, file);

        Message message = new Message();
        message.arg1 = 1;
        handler.sendMessage(message);
    }
}
