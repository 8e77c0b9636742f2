/*
 * Deletes the direct children of a folder, and does nothing for a null, missing or non-folder
 * argument; a failed delete is ignored.
 */
package com.symevik.juhui.utils;

import java.io.File;

public class CleanCacheUtils {

	public static void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				item.delete();
			}
		}
	}
}
