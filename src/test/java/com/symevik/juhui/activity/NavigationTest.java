/*
 * Checks that tapping start on the navigation screen writes the current position, as latitude,
 * comma, space, longitude, into its location text. The position is supplied through the
 * juhui.location property only around the click, and the main looper is idled afterwards so the
 * posted update reaches the view.
 */
package com.symevik.juhui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NavigationTest extends AppTest {

	@Test
	public void startShowsTheCurrentLocation() {
		NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		TextView location = (TextView) navigation.findViewById(R.id.tv_navigation_location);
		System.setProperty("juhui.location", "22.54,114.06");
		try {
			navigation.findViewById(R.id.btn_navigation_start).performClick();
		} finally {
			System.clearProperty("juhui.location");
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("22.54, 114.06", location.getText().toString());
	}
}
