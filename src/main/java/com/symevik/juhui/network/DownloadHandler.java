/*
 * Passes the outcome of DownloadTask to DownloadCallback on the thread that created the handler;
 * msg.obj must hold a Boolean, which is unboxed here.
 */
package com.symevik.juhui.network;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {

    final FileDownloader downloader;
    private final FileDownloader.DownloadCallback callback;

    DownloadHandler(FileDownloader downloader, FileDownloader.DownloadCallback callback) {
        this.downloader = downloader;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        boolean downloaded = (boolean) msg.obj;
        callback.onResult(downloaded);
    }
}
