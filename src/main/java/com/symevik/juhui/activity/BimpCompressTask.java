package com.symevik.juhui.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.symevik.juhui.utils.FileUtils;

import customviews.Bimp;

import java.io.IOException;

/**
 * Compresses the paths in Bimp.drr from index Bimp.max onward and saves each under its bare file
 * name; a path that cannot be read is taken out of Bimp.drr. It posts a grid refresh after each
 * image and once more at the end.
 */
class BimpCompressTask implements Runnable {
    final ShowActionActivity.PicGridAdapter adapter;

    BimpCompressTask(ShowActionActivity.PicGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        while (Bimp.max != Bimp.drr.size()) {
            try {
                String path = Bimp.drr.get(Bimp.max);
                System.out.println(path);
                Bitmap bm = Bimp.revitionImageSize(path);
                Bimp.bmp.add(bm);
                // For "/sd/pic.jpg" this gives "pic".
                String fileName = path.substring(path.lastIndexOf("/") + 1,
                        path.lastIndexOf("."));
                FileUtils.saveBitmap(bm, fileName);
                Bimp.max += 1;
                Message message = new Message();
                message.what = 1;
                adapter.handler.sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                Bimp.drr.remove(Bimp.max);
            }
        }
        Message message = new Message();
        message.what = 1;
        adapter.handler.sendMessage(message);
    }
}
