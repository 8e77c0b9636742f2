/*
 * Gives every test a mounted, empty external storage rooted where ApiConstants.APP_STORAGE_DIR
 * points. After each test it joins the threads that test started, judged against a snapshot taken
 * before the test.
 */
package com.symevik.juhui;

import android.os.Environment;

import com.symevik.juhui.constants.ApiConstants;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.junit.After;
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

	/**
	 * Taken before each test; threads in this set are never joined.
	 */
	private Set<Thread> earlierThreads;

	@Before
	public void noteThreads() {
		earlierThreads = Thread.getAllStackTraces().keySet();
	}

	/**
	 * Lets the threads the app started in this test end (a request in flight, a delayed refresh),
	 * so that what they post lands in this test, whose main looper is then cleared, and not in the
	 * next one, waiting three seconds at most (a countdown runs on). Threads that only wait for work
	 * (the image loaders' queues) are left alone.
	 */
	@After
	public void awaitTheAppsThreads() throws InterruptedException {
		// One deadline shared by all threads. Each join gets only the time left, and at least 1
		// ms, because join(0) would wait forever.
		long end = System.currentTimeMillis() + 3000;
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			// A thread in TIMED_WAITING, such as one sleeping before a delayed refresh, is still
			// joined. Only threads parked in WAITING are skipped.
			if (!earlierThreads.contains(thread.getKey()) && thread.getKey().getState() != Thread.State.WAITING
					&& runsAppCode(thread.getValue())) {
				thread.getKey().join(Math.max(1, end - System.currentTimeMillis()));
			}
		}
	}

	private static boolean runsAppCode(StackTraceElement[] stack) {
		for (StackTraceElement frame : stack) {
			if (frame.getClassName().startsWith("com.symevik.juhui.")) {
				return true;
			}
		}
		return false;
	}

	@Before
	public void emptyStorage() {
		File appDir = new File(ApiConstants.APP_STORAGE_DIR);
		// The storage root is the app directory's parent, so APP_STORAGE_DIR resolves inside the
		// shadowed external storage.
		ShadowEnvironment.setExternalStorageDirectory(appDir.getParentFile().toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		delete(appDir);
	}

	/**
	 * Deletes depth first, because File.delete fails on a directory that still has entries.
	 * listFiles returns null for a plain file or a missing path, which ends the recursion.
	 */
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
