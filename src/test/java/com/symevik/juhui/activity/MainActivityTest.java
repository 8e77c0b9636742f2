/*
 * Drives the main tab screen under Robolectric and checks what it shows and does. Tapping a tab
 * changes each tab's icon and label colour. Delivered push messages raise a badge on the third tab
 * and post notifications. A close broadcast finishes the screen. A logged-in start fills the
 * stored constants and the local user and later reports a location, and a destroyed location
 * service drops its pending upload. Most of this work is posted to the main looper or done in the
 * background, so each test idles the looper or polls with Waits.until before it asserts.
 */
package com.symevik.juhui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.XUtilsUnit;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class MainActivityTest extends AppTest {

	/**
	 * Finds the icon view inside the tab at index i; tests compare its drawable's source resource
	 * id through the shadow.
	 */
	private static ImageView icon(TabWidget tabs, int i) {
		return (ImageView) tabs.getChildTabViewAt(i).findViewById(R.id.iv_tab_icon);
	}

	/**
	 * Reads the label's current text colour as a resolved colour int, so tests compare it with
	 * colours read from resources, not with resource ids.
	 */
	private static int colour(TabWidget tabs, int i) {
		return ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tv_item_tabs)).getCurrentTextColor();
	}

	@Test
	public void tappingATabSelectsItsIconAndColour() {
		MainActivity main = AppHost.startMain();
		TabWidget tabs = main.getTabHost().getTabWidget();
		int red = main.getResources().getColor(R.color.main_style_red);
		int black = main.getResources().getColor(R.color.color_black);

		// Clicking tab 1 must make it current under a tag equal to ScoreMarketActivity's simple
		// class name. Tab 0 returns to its unselected icon, and the labels of tabs 0 and 2 turn
		// black.
		tabs.getChildTabViewAt(1).performClick();
		assertEquals(ScoreMarketActivity.class.getSimpleName(), main.getTabHost().getCurrentTabTag());
		assertEquals(R.drawable.market2, shadowOf(icon(tabs, 1).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.img_mainpage1, shadowOf(icon(tabs, 0).getDrawable()).getCreatedFromResId());
		assertEquals(red, colour(tabs, 1));
		assertEquals(black, colour(tabs, 0));
		assertEquals(black, colour(tabs, 2));
	}

	@Test
	public void pushMessageIsStoredAndShownAsNotificationAndBadge() {
		MainActivity main = AppHost.startMain();
		// The badge sits in tab 2 and must start invisible before any message arrives.
		View badge = main.getTabHost().getTabWidget().getChildTabViewAt(2).findViewById(R.id.tv_tab_unread_count);
		assertEquals(View.INVISIBLE, badge.getVisibility());

		// A custom-type message carries its text in custom, and the test expects that text as the
		// notification body, posted under the app_name string id.
		UMessage message = new UMessage();
		message.type = UMessage.TYPE_CUSTOM;
		message.custom = "新品上架";
		PushAgent.getInstance(main).deliver(message);
		// Delivery is handled on the main looper, so idling it runs the handler before the badge
		// and notification are checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(View.VISIBLE, badge.getVisibility());
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getNotification(R.string.app_name);
		assertEquals("新品上架", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// the person centre reads the badge as seen; a notification message (builder 1) sets it again
		main.getTabHost().setCurrentTab(2);
		assertEquals(View.INVISIBLE, badge.getVisibility());
		message = new UMessage();
		// A message with builder_id 1 takes another notification path, and only that second
		// notification is checked for a custom content view.
		message.builder_id = 1;
		message.title = "爱聚惠";
		message.text = "积分翻倍";
		PushAgent.getInstance(main).deliver(message);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, badge.getVisibility());
		// Two entries show that the second message was added beside the first rather than
		// replacing it.
		assertEquals(2, shadowOf(manager).size());
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			// This is a reference comparison: shown is the first notification object, so the loop
			// checks only the one that differs from it.
			if (notification != shown) {
				assertEquals(R.layout.notification_view, notification.contentView.getLayoutId());
			}
		}
	}

	@Test
	public void closeSignalFinishesMain() {
		MainActivity main = AppHost.startMain();
		// An isclose extra of false must leave the screen running and only true finishes it; each
		// broadcast is received only after the looper is idled.
		main.sendBroadcast(new Intent("com.symevik.juhui.MyCloseSignal").putExtra("isclose", false));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(main.isFinishing());
		main.sendBroadcast(new Intent("com.symevik.juhui.MyCloseSignal").putExtra("isclose", true));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void loggedInStartLoadsConstantsAndUserAndUploadsLocation() {
		final Context app = RuntimeEnvironment.getApplication();
		// Keeps the new account's phone so that the user's stored coordinates can be looked up by
		// it at the end.
		String phone = AppHost.newUser();
		// The reported coordinates are expected to match this property. It is set only while
		// startMain runs and is cleared in finally, so later tests start without it even if the
		// start throws.
		System.setProperty("juhui.location", "22.54,114.06");
		try {
			AppHost.startMain();
		} finally {
			System.clearProperty("juhui.location");
		}
		// The constants arrive asynchronously, so the test waits until the "TXED" key exists in
		// the cons store and then checks the exact pipe-separated ZY entry.
		Waits.until(() -> SharePreferencesUtil.Read(app, "cons").containsKey("TXED"));
		assertEquals("学生|教师|IT|金融|医生|公务员|自由职业|其他", SharePreferencesUtil.Read(app, "cons").get("ZY"));
		Waits.until(() -> XUtilsUnit.getLocUser(app, "user.db") != null);
		assertEquals(phone, XUtilsUnit.getLocUser(app, "user.db").getPhone());

		// Advancing ten minutes of virtual time lets the delayed location work run, after which
		// locationBinder holds the latitude from the property.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertEquals(22.54, MainActivity.locationBinder.getLatitude(), 0);
		// The upload reaches the server later still, so the latitude is polled. The longitude is
		// then compared with a zero delta, because the same decimal text parses to the same
		// double.
		Waits.until(() -> serverUser(phone, "latitude") == 22.54);
		assertEquals(114.06, serverUser(phone, "longitude"), 0);
	}

	@Test
	public void destroyedLocationServiceStopsUploading() {
		// create() alone must schedule uploadRunnable on the service's handler, and destroy() must
		// remove it so that no upload runs after the service is gone.
		ServiceController<MyLocationService> controller = Robolectric.buildService(MyLocationService.class).create();
		MyLocationService service = controller.get();
		assertTrue(service.handler.hasCallbacks(service.uploadRunnable));
		controller.destroy();
		assertFalse(service.handler.hasCallbacks(service.uploadRunnable));
	}

	/** A coordinate the stand-in server holds for the user (it answers no endpoint with it). */
	private static double serverUser(String phone, String field) {
		// Walks private members by reflection: the static backend field, then its store, then
		// userByPhone(phone), then the named field read as a double. Any reflective failure
		// becomes an AssertionError, so the test reports a failure rather than an error.
		try {
			java.lang.reflect.Field f = server.StubServer.class.getDeclaredField("backend");
			f.setAccessible(true);
			Object backend = f.get(null);
			f = backend.getClass().getDeclaredField("store");
			f.setAccessible(true);
			Object store = f.get(backend);
			java.lang.reflect.Method m = store.getClass().getDeclaredMethod("userByPhone", String.class);
			m.setAccessible(true);
			Object user = m.invoke(store, phone);
			f = user.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return f.getDouble(user);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
