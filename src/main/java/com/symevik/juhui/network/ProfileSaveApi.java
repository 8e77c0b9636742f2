/*
 * Saves a bitmap to a file. The first method does it on a new thread and reports through an
 * ImageSaveHandler that wraps the callback. The second does it directly on the caller's thread as
 * a JPEG of quality 100 through FileUtils.
 */
package com.symevik.juhui.network;

import android.graphics.Bitmap;

import com.symevik.juhui.utils.FileUtils;

import java.io.File;

public class ProfileSaveApi {

	public static void saveBitmapToFile(Bitmap bitmap, File file,
			ProfileSaveCallback callback) {
		ImageSaveHandler handler = new ImageSaveHandler(callback);
		new Thread(new ImageSaveTask(bitmap, file, handler)).start();
	}

	public static void saveBitmap(Bitmap bitmap, File file) {
		FileUtils.saveBitmap(bitmap, file, 100);
	}

	public interface ProfileSaveCallback {
		void onResult(int result);
	}
}
