/*
 * Runs HttpUtils.saveFile on the file that FileDownloader prepared and posts the boolean result to
 * the handler. It reads downloader.file, so download must set that field before this thread
 * starts.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.utils.HttpUtils;

class DownloadTask implements Runnable {

    final FileDownloader downloader;
    private final Handler handler;

    DownloadTask(FileDownloader downloader, Handler handler) {
        this.downloader = downloader;
        this.handler = handler;
    }

    public void run() {
        boolean downloaded = HttpUtils.saveFile(downloader.file);

        Message message = Message.obtain(handler);
        message.obj = downloaded;
        message.sendToTarget();
    }
}
