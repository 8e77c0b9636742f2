/*
 * Drives the app from its first screen to the last one reached. The guide pager jumps to its last
 * page, its login link is tapped, and then each activity the screen in front started is built in
 * turn. After every step, show runs the main looper for three seconds of wall time and writes the
 * window as a numbered PNG.
 */
package com.symevik.juhui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.symevik.juhui.activity.DurationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part, and no more: starts the program at DurationActivity against the stand-in
 * server, taps through the first-run guide as a user would, follows each screen it opens, prints
 * the activity in front and saves a screenshot of each screen under target/screens/.
 * Run with: mvn test -Dtest=StartProgram
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTest {

	/**
	 * Prefix of each screenshot's file name, so the files sort in the order the screens appeared.
	 */
	private int shots;

	@Test
	public void start() throws Exception {
		AppHost.bindLocationService();
		Activity front = Robolectric.buildActivity(DurationActivity.class).setup().get();
		show(front);
		ViewPager guide = (ViewPager) front.findViewById(R.id.vp_duration_grallery);
		// The last page index is the count minus one, so a three-page guide lands on page 2.
		guide.setCurrentItem(guide.getAdapter().getCount() - 1);
		show(front);
		front.findViewById(R.id.tv_duration_to_login).performClick();
		Intent next = shadowOf(front).getNextStartedActivity();
		// Ends when the screen in front started no activity. A screen that always starts another
		// would keep the loop going.
		while (next != null) {
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			front = Robolectric.buildActivity(type, next).setup().get();
			show(front);
			next = shadowOf(front).getNextStartedActivity();
		}
	}

	private void show(Activity activity) throws Exception {
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			// the clock moves on as on a device, so that delayed posts (image deliveries, the banner's scroll) run
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		System.out.println("In front: " + activity.getClass().getName());
		View screen = activity.getWindow().getDecorView();
		// A view not yet laid out has a width or height of 0, and createBitmap refuses 0, so each
		// side is at least 1 pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1),
				Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// The counter is incremented before use, so the first file is named
		// 1-DurationActivity.png.
		File file = new File(dir, ++shots + "-" + activity.getClass().getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file.getPath());
	}
}
