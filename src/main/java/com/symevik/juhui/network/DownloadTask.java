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
        boolean downSuccessed = HttpUtils.saveFile(downloader.file);

        Message mess = Message.obtain(handler);
        mess.obj = downSuccessed;
        mess.sendToTarget();
    }
}
