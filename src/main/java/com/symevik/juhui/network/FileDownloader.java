/*
 * Prepares the target path ApiConstants.ADDRESS_DB_PATH, then saves into it on a background thread
 * and reports success or failure through DownloadCallback on the calling thread.
 */
package com.symevik.juhui.network;

import android.content.Context;

import com.symevik.juhui.constants.ApiConstants;

import java.io.File;

public class FileDownloader {

    private Context context;

    /**
     * Package-private so DownloadTask can read it; it is set again on every download call.
     */
    File file;

    public FileDownloader(Context context) {
        this.context = context;
    }

    public void download(final DownloadCallback callback) {
        try {
            String dbFilePath = ApiConstants.ADDRESS_DB_PATH;
            file = new File(dbFilePath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // A missing file is created empty and an existing one is deleted, so when saving
            // starts the path holds either a fresh empty file or nothing.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
            }
            DownloadHandler handler = new DownloadHandler(this, callback);
            new Thread(new DownloadTask(this, handler)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DownloadCallback {
        void onResult(boolean downloadResult);
    }
}
