/*
 * Checks the person centre tab, reached through the main screen. When logged in it shows the
 * masked phone, the score and the avatar, and it allows one sign-in per day. When logged out,
 * every guarded entry leads to LoginActivity while settings stay open. Account state comes from
 * AppHost, and text that depends on the server is awaited with Waits.until.
 */
package com.symevik.juhui.activity;

import static com.symevik.juhui.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;
import com.symevik.juhui.utils.ShareUtils;
import com.symevik.juhui.utils.XUtilsUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PersonCenterTest extends AppTest {

	/**
	 * Each call starts a new main screen; clicking tab 2 makes its local activity manager start
	 * the centre, which is then fetched by the id "PersonCenterActivity".
	 */
	private static PersonCenterActivity personCenter() {
		MainActivity main = AppHost.startMain();
		main.getTabHost().getTabWidget().getChildTabViewAt(2).performClick();
		return (PersonCenterActivity) main.getLocalActivityManager().getActivity("PersonCenterActivity");
	}

	private static int avatarWidth(PersonCenterActivity center) {
		// The width of the shown bitmap tells the built-in portrait (64 px) apart from the
		// downloaded one (120 px).
		return ((BitmapDrawable) center.portraitImage.getDrawable()).getBitmap().getWidth();
	}

	private static String opens(PersonCenterActivity center, int id) {
		center.findViewById(id).performClick();
		// Returns the class the click started; a click that starts nothing leaves
		// getNextStartedActivity null, and this line then throws.
		return shadowOf(center).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void loggedInShowsTheAccountAndSignsInOncePerDay() {
		String phone = AppHost.newUser();
		final PersonCenterActivity center = personCenter();
		Waits.until(() -> "100积分".equals(text(center, R.id.tv_score_show)));
		// The phone is masked by keeping the first three characters and everything from index 7
		// on: for example, 13800138000 becomes 138****8000.
		assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(center, R.id.tv_person_remainmoney_count));
		// the built-in portrait chosen at login (p1, 64 px)
		assertEquals(64, avatarWidth(center));
		assertTrue(center.signText.isClickable());

		center.signText.performClick();
		// Signing in adds 5 to the starting 100, and the sign text then stops being clickable.
		Waits.until(() -> "105积分".equals(text(center, R.id.tv_score_show)));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		assertFalse(center.signText.isClickable());

		// the next visit finds today's sign-in done
		final PersonCenterActivity again = personCenter();
		// A new centre must learn from the server that today's sign-in is done and disable the
		// text without any click.
		Waits.until(() -> !again.signText.isClickable());
	}

	@Test
	public void avatarComesFromTheStoredUrlWhenNoPortraitIsChosen() {
		final Context app = RuntimeEnvironment.getApplication();
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		// A stored portrait choice of -1 selects no built-in portrait. The test then waits for the
		// local user to be stored before opening the centre.
		ShareUtils.savePotraitInLoc(app, -1);
		AppHost.startMain();
		Waits.until(() -> XUtilsUnit.getLocUser(app, "user.db") != null);
		final PersonCenterActivity center = personCenter();
		// the server's placeholder (160x120) cut round
		Waits.until(() -> center.portraitImage.getDrawable() != null);
		assertEquals(120, avatarWidth(center));
	}

	@Test
	public void entriesOpenTheirScreensWhenLoggedIn() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		PersonCenterActivity center = personCenter();
		assertEquals(PersonInfoActivity.class.getName(), opens(center, R.id.lay_potrait));
		assertEquals(InvationActivity.class.getName(), opens(center, R.id.layout_invitation));
		assertEquals(MyLuckyListActivity.class.getName(), opens(center, R.id.layout_my_lucky));
		assertEquals(MyCollectActivity.class.getName(), opens(center, R.id.layout_my_collect));
		assertEquals(MySettingActivity.class.getName(), opens(center, R.id.layout_edit_setting));
		// The score entry starts no screen; it only shows a toast.
		center.findViewById(R.id.layout_my_score).performClick();
		assertEquals("尚未开放，敬请期待", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedOutShowsNoAccountAndSendsToLogin() {
		PersonCenterActivity center = personCenter();
		assertEquals("未登录", text(center, R.id.tv_person_remainmoney_count));
		assertEquals("未登录", text(center, R.id.tv_score_show));
		assertEquals(LoginActivity.class.getName(), opens(center, R.id.lay_potrait));
		assertEquals(LoginActivity.class.getName(), opens(center, R.id.tv_sign));
		assertEquals(LoginActivity.class.getName(), opens(center, R.id.layout_my_lucky));
		assertEquals(LoginActivity.class.getName(), opens(center, R.id.layout_my_collect));
		// Settings open whether or not a user is logged in.
		assertEquals(MySettingActivity.class.getName(), opens(center, R.id.layout_edit_setting));
	}

	@Test
	public void aLoginFromAnEntryIsSeenWhenTheCentreComesBack() {
		AppHost.startMain();
		// The centre is built directly instead of through the tab, so that its controller can
		// replay the lifecycle after the login.
		ActivityController<PersonCenterActivity> controller = Robolectric.buildActivity(PersonCenterActivity.class).setup();
		final PersonCenterActivity center = controller.get();
		assertEquals(LoginActivity.class.getName(), opens(center, R.id.layout_my_lucky));
		AppHost.newUser();
		// Logging in while the centre is in the background must be picked up on the way back to
		// resume, so the score appears and the guarded entries open their own screens.
		controller.pause().stop().restart().start().resume();
		Waits.until(() -> "100积分".equals(text(center, R.id.tv_score_show)));
		assertEquals(MyLuckyListActivity.class.getName(), opens(center, R.id.layout_my_lucky));
		assertEquals(PersonInfoActivity.class.getName(), opens(center, R.id.lay_potrait));
	}
}
