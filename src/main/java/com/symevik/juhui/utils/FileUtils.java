/*
 * Writes bitmaps as JPEG files under an app folder on external storage, and clears that folder.
 * The name-only saveBitmap writes picName.JPEG under SDPATH at quality 90 through the File
 * overload. That overload creates missing parent folders, and it prints write errors and carries
 * on.
 */
package com.symevik.juhui.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/** 压缩后的晒单图片 */
	public static final String SDPATH = Environment.getExternalStorageDirectory() + "/juhui/formats/";

	public static void saveBitmap(Bitmap bm, String picName) {
		saveBitmap(bm, new File(SDPATH, picName + ".JPEG"), 90);
	}

	/** Writes the bitmap to the file as a JPEG of the given quality, making its folder first. */
	public static void saveBitmap(Bitmap bm, File file, int quality) {
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			// The result of mkdirs is not read; if it fails, opening the stream below throws a
			// FileNotFoundException, which the catch handles.
			dir.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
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

	public static void deleteDir() {
		CleanCacheUtils.deleteFilesByDirectory(new File(SDPATH));
	}
}
