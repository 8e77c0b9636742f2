package com.symevik.juhui.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.symevik.juhui.utils.FileUtils;

import customviews.Bimp;

import java.io.IOException;

/**
 * Compresses the paths in Bimp.paths from index Bimp.compressedCount onward and saves each under its bare file
 * name; a path that cannot be read is taken out of Bimp.paths. It posts a grid refresh after each
 * image and once more at the end.
 */
class BimpCompressTask implements Runnable {
    final ShowActionActivity.PicGridAdapter adapter;

    BimpCompressTask(ShowActionActivity.PicGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        while (Bimp.compressedCount != Bimp.paths.size()) {
            try {
                String path = Bimp.paths.get(Bimp.compressedCount);
                System.out.println(path);
                Bitmap bm = Bimp.revitionImageSize(path);
                Bimp.bitmaps.add(bm);
                // For "/sd/pic.jpg" this gives "pic".
                String fileName = path.substring(path.lastIndexOf("/") + 1,
                        path.lastIndexOf("."));
                FileUtils.saveBitmap(bm, fileName);
                Bimp.compressedCount += 1;
                Message message = new Message();
                message.what = 1;
                adapter.handler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                Bimp.paths.remove(Bimp.compressedCount);
            }
        }
        Message message = new Message();
        message.what = 1;
        adapter.handler.sendMessage(message);
    }
}
