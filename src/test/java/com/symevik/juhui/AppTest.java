package com.symevik.juhui;

import android.os.Environment;

import com.symevik.juhui.constants.ApiConstants;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Base of the app's tests: runs under Robolectric against the stand-in server, and starts each
 * test with empty external storage, mounted as on a device. The app keeps its storage paths in
 * constants taken once, so the storage of every test is put where those constants point.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

	@Before
	public void emptyStorage() {
		File appDir = new File(ApiConstants.APP_STORAGE_DIR);
		ShadowEnvironment.setExternalStorageDirectory(appDir.getParentFile().toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		delete(appDir);
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
