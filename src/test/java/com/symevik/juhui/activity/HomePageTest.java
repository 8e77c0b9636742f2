/*
 * Tests the home tab as found in the main screen's local activity manager. The tests cover the
 * auto-scrolling banner, which routes taps by banner type, the recommended products, the category
 * tiles and search, and the offline case. Touch events are sent straight to the banner pager, and
 * the main looper is advanced by hand to run the banner's timed scroll and the delayed image
 * deliveries. The offline test clears both network types before the home tab is started, so its
 * connectivity check sees no network.
 */
package com.symevik.juhui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomePageTest extends AppTest {

	private static HomePageActivity home() {
		// The home screen runs inside the main screen's local activity manager under the id
		// "HomePageActivity".
		return (HomePageActivity) AppHost.startMain().getLocalActivityManager().getActivity("HomePageActivity");
	}

	/** A short tap on the banner, as HomeTouchListener reads it. */
	private static Intent tapBanner(HomePageActivity home) {
		// A down and an up 2 px apart, 50 ms later, make a short tap rather than a swipe.
		home.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
		home.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 102, 50, 0));
		return shadowOf(home).getNextStartedActivity();
	}

	private static int dotRes(HomePageActivity home, int i) {
		// The dots are told apart by the drawable resource each was created from.
		return shadowOf(home.dotViews.get(i).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void bannersScrollAndOpenByTypeAndRecommendationsOpenTheirProduct() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		final HomePageActivity home = home();
		Waits.until(() -> home.bannerAdapter != null && home.adapter != null);
		assertEquals(home.getString(R.string.app_name) + "-" + home.cityName, home.titleText.getText().toString());
		// The city name comes from the location lookup and must not be empty.
		assertNotEquals("", home.cityName);
		// Three banners give three dots, and the first one starts as the current dot.
		assertEquals(3, home.dotViews.size());
		assertEquals(R.drawable.page_now, dotRes(home, 0));
		// the banner images come from the server (Volley delivers them after a short delay)
		final ImageView page = (ImageView) home.viewPager.getChildAt(0);
		Waits.until(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			// -1 means the drawable was not created from a resource, so the loaded image has
			// replaced the placeholder.
			return shadowOf(page.getDrawable()).getCreatedFromResId() == -1;
		});

		Intent ours = tapBanner(home);
		assertEquals(OurProductsActivity.class.getName(), ours.getComponent().getClassName());
		// The first banner's type opens our own product page for product 101.
		assertEquals("101", ours.getStringExtra("productId"));

		// 3000 ms of looper time moves the banner on by one page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(R.drawable.page_now, dotRes(home, 1));
		Intent detail = tapBanner(home);
		assertEquals(GeneralDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("201", detail.getStringExtra("productId"));
		// The second banner opens a general detail for product 201 with index 10.
		assertEquals(10, detail.getIntExtra("index", 0));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		// The third banner opens the lucky draws.
		assertEquals(LuckyActivity.class.getName(), tapBanner(home).getComponent().getClassName());

		assertTrue(home.containerList.getChildCount() > 0);
		home.containerList.getChildAt(0).performClick();
		Intent product = shadowOf(home).getNextStartedActivity();
		assertEquals(GeneralDetailActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(home.recommendList.get(0).getProductId(), product.getStringExtra("productId"));
	}

	@Test
	public void tilesOpenTheListOfTheirOwnCategoryAndSearchOpens() {
		HomePageActivity home = home();
		int[] tiles = { R.id.lay_tide_girl, R.id.lay_stylish_man, R.id.lay_home_design, R.id.lay_fransnana,
				R.id.lay_specialty, R.id.lay_beauty, R.id.lay_sport, R.id.lay_health };
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			Intent list = shadowOf(home).getNextStartedActivity();
			assertEquals(GeneralListActivity.class.getName(), list.getComponent().getClassName());
			// The tiles are in category order, so tile i opens type i + 1.
			assertEquals(i + 1, list.getIntExtra("type", 0));
		}
		// The beauty tile, type 6, is then really started to check the title it shows.
		home.findViewById(R.id.lay_beauty).performClick();
		GeneralListActivity beauty = Robolectric.buildActivity(GeneralListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals(home.getString(R.string.str_beauty),
				((TextView) beauty.findViewById(R.id.tv_content)).getText().toString());

		home.findViewById(R.id.img_search).performClick();
		assertEquals(SearchActivty.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineShowsTheNoticeAndLoadsNothing() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both mobile and wifi are cleared, so the app sees no connection at all.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		HomePageActivity home = home();
		assertEquals(home.getString(R.string.str_net_connect_notify), ShadowToast.getTextOfLatestToast());
		// Even after 1500 ms nothing has loaded, because no request was made.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertNull(home.bannerAdapter);
		assertNull(home.adapter);
	}
}
