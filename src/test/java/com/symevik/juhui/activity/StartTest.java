/*
 * Robolectric tests of app start-up. DurationActivity shows the three-page guide unless the
 * isFirstEnter preferences hold isFirstIn as 1; in that case it goes on to MainActivity by itself,
 * which shows three tabs with the home page current.
 */
package com.symevik.juhui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;
import com.symevik.juhui.utils.SharePreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

	@Test
	public void firstRunGuideOpensMainFromItsLastPage() {
		// No isFirstIn preference is written here, so the guide is shown.
		DurationActivity activity = Robolectric.buildActivity(DurationActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_duration_grallery);
		LinearLayout dots = (LinearLayout) activity.findViewById(R.id.lay_duration);
		View enter = activity.findViewById(R.id.tv_duration_to_login);
		// Three pages, with one dot per page.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());

		// On the first page, the enter button starts nothing.
		enter.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Index 2 is the last of the three pages. Idling the main looper lets the page-change
		// handling run, which hides the dots and makes enter open MainActivity.
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, dots.getVisibility());
		enter.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void laterRunSplashOpensMain() {
		// commit writes synchronously, so the flag is in place before DurationActivity is built.
		SharePreferencesUtil.getPreferences(RuntimeEnvironment.getApplication(), "isFirstEnter").edit()
				.putInt("isFirstIn", 1).commit();
		final DurationActivity activity = Robolectric.buildActivity(DurationActivity.class).setup().get();
		// MainActivity may follow only after a delay, so the test gates on the next started
		// activity; peek leaves it queued for the get below.
		Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void mainScreenShowsThreeTabs() {
		// The home page tab is current, and its tag is the HomePageActivity simple name.
		MainActivity main = AppHost.startMain();
		TabHost tabs = main.getTabHost();
		assertEquals(3, tabs.getTabWidget().getTabCount());
		assertEquals(HomePageActivity.class.getSimpleName(), tabs.getCurrentTabTag());
	}
}
