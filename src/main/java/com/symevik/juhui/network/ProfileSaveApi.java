package com.symevik.juhui.network;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProfileSaveApi {

	public static void saveBitmapToFile(Bitmap bitmap, File file,
			ProfileSaveCallback callback) {
		ImageSaveHandler handler = new ImageSaveHandler(callback);
		new Thread(new ImageSaveTask(bitmap, file, handler)).start();
	}

	public static void saveBitmap(Bitmap bitmap, File file) {
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public interface ProfileSaveCallback {
		void onResult(int result);
	}
}
