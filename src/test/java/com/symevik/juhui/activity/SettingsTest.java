/*
 * Robolectric tests for the settings, about and invitation screens. Each screen is built from the
 * intent that the screen before it starts, so center, openSetting and openAbout walk the same path
 * a user takes from the personal centre. Tests that need an account log in through AppHost first;
 * the others run logged out and check that the screens send the user to login instead. Dialogs are
 * read and pressed through ShadowAlertDialog, and the main looper is idled where a click's effects
 * are queued. The about test's juhui.server.latestVersion property is process-wide, hence the
 * @After that clears it.
 */
package com.symevik.juhui.activity;

import static com.symevik.juhui.AppHost.click;
import static com.symevik.juhui.AppHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.SharePreferencesUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, about and invitation, reached from the personal centre, against the stand-in server. */
public class SettingsTest extends AppTest {

	/**
	 * The Robolectric application, used to read the preferences the settings screen writes and the
	 * broadcasts it sends.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * System properties outlive a test in the same JVM; without this clear, any test run after the
	 * update check would still be offered version 2.
	 */
	@After
	public void noNewerVersion() {
		System.clearProperty("juhui.server.latestVersion");
	}

	@Test
	public void settingsSwitchPushOffAndClearTheImageCacheOnConfirm() throws Exception {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		MySettingActivity setting = openSetting();
		TextView push = (TextView) setting.findViewById(R.id.switch_one);
		push.performClick();
		// One click on the switch turns push off: the setNotify preferences then hold isOpen as 0,
		// the same value the broadcast carries in isNeedClose.
		assertEquals(0, SharePreferencesUtil.Read(app, "setNotify").get("isOpen"));
		// The switch's broadcast is the last one sent, and taking the final index keeps any
		// earlier broadcast out of the check.
		Intent told = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("com.symevik.juhui.MyNotifyCationNeddClose", told.getAction());
		assertEquals(0, told.getIntExtra("isNeedClose", -1));

		// One byte is enough, because the clear-cache step only has to remove a file that exists
		// under PICTURES_ROOT_DIR plus FCH_IMAGE_PATH; mkdirs creates that folder if it is not
		// there yet.
		File cached = new File(ApiConstants.PICTURES_ROOT_DIR + ApiConstants.FCH_IMAGE_PATH, "a.png");
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[] { 1 });
		click(setting, R.id.layout_clear_memory);
		// Pressing the negative button first shows that only the positive button deletes; the row
		// is then clicked again to get a new dialog.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(cached.exists());
		click(setting, R.id.layout_clear_memory);
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(cached.exists());
		assertEquals("已成功清除缓存", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsOpenAboutAndTheAddressBookOrLoginWhenLoggedOut() {
		// Built straight from the centre's intent while no one is logged in, so the address row
		// must lead to LoginActivity; the controller is kept so the same screen can be resumed
		// after logging in.
		ActivityController<MySettingActivity> loggedOut = Robolectric.buildActivity(MySettingActivity.class,
				next(center(), R.id.layout_edit_setting)).setup();
		assertEquals(LoginActivity.class.getName(), next(loggedOut.get(), R.id.layout_address).getComponent().getClassName());
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		// back from the login screen, the same settings screen opens the address book
		loggedOut.pause().resume();
		// The same activity, after pause and resume, now leads to the address list, so the row
		// checks the login state again instead of keeping what it saw when it was created.
		assertEquals(MyReceiveAddressList.class.getName(), next(loggedOut.get(), R.id.layout_address).getComponent().getClassName());
		// A settings screen opened after login gives the same target, and its about row opens
		// AboutUsActivity.
		MySettingActivity setting = openSetting();
		assertEquals(MyReceiveAddressList.class.getName(), next(setting, R.id.layout_address).getComponent().getClassName());
		assertEquals(AboutUsActivity.class.getName(), next(setting, R.id.layout_about_us).getComponent().getClassName());
	}

	@Test
	public void aboutSaysLatestOrDownloadsTheNewerPackageAndOpensIt() throws Exception {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		AboutUsActivity about = openAbout();
		click(about, R.id.lay_update_version);
		// The update check's dialog is not there at once after the click, so the test gates on it
		// before reading its message.
		Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("该版本已经是最新版本，请尽情体验！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// Dismissing alone leaves this dialog as the latest one; reset clears it, so the next gate
		// waits for the new dialog instead of passing at once on the old one.
		ShadowAlertDialog.reset();

		// With juhui.server.latestVersion set to 2, the same click gets an update dialog that
		// shows release notes instead of the up-to-date message.
		System.setProperty("juhui.server.latestVersion", "2");
		click(about, R.id.lay_update_version);
		Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("修复了若干问题，提升了稳定性", shadowOf(update).getMessage());
		// In this dialog the negative button is the one that downloads. The install activity
		// starts only after the download, hence the gate on peekNextStartedActivity, which leaves
		// the intent queued for getNextStartedActivity.
		update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Waits.until(() -> shadowOf(about).peekNextStartedActivity() != null);
		Intent install = shadowOf(about).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent points at the downloaded file; reading it as UTF-8 checks that its
		// bytes are exactly what the server sent for versionCode 2.
		String apk = new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8");
		assertEquals("stand-in download for versionCode 2\n", apk);
	}

	@Test
	public void aboutShowsTheVersionAndReplaysTheGuide() {
		// Runs logged out: the version, the rating row and the guide need no account.
		AboutUsActivity about = openAbout();
		assertEquals("1.01", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
		click(about, R.id.lay_give_score);
		assertEquals("尚未开启该功能", ShadowToast.getTextOfLatestToast());
		// The guide row replays DurationActivity. Here it ends differently from a first run (see
		// StartTest): its last page asks the user to press back instead of opening main.
		Intent guide = next(about, R.id.lay_to_welcome);
		DurationActivity duration = Robolectric.buildActivity(DurationActivity.class, guide).setup().get();
		((ViewPager) duration.findViewById(R.id.vp_duration_grallery)).setCurrentItem(2);
		// Idling runs the work that the page change queued on the main thread before the enter
		// button is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		click(duration, R.id.tv_duration_to_login);
		assertEquals("请按返回键返回上一页面", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void invitationShowsAndSharesMyCodeOrAsksForLogin() {
		Activity loggedOut = Robolectric.buildActivity(InvationActivity.class, next(center(), R.id.layout_invitation))
				.setup().get();
		// Logged out, the invitation screen finishes itself during setup and starts LoginActivity.
		assertTrue(loggedOut.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		InvationActivity invitation = Robolectric.buildActivity(InvationActivity.class, next(center(), R.id.layout_invitation))
				.setup().get();
		// Logged in, the screen shows the account's code from the server, and a share click toasts
		// success.
		assertEquals("JH0001", ((TextView) invitation.findViewById(R.id.tv_invation_code)).getText().toString());
		click(invitation, R.id.btn_invation_share);
		assertEquals("^^恭喜您，分享成功！", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Starts main first, then builds a new personal centre on every call, so a centre used after
	 * logIn is never one that was built before it.
	 */
	private static PersonCenterActivity center() {
		AppHost.startMain();
		return Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
	}

	/**
	 * Settings come from the intent that the centre's settings row starts, not from a hand-made
	 * intent.
	 */
	private static MySettingActivity openSetting() {
		return Robolectric.buildActivity(MySettingActivity.class, next(center(), R.id.layout_edit_setting)).setup().get();
	}

	/**
	 * Chains through openSetting, so each call also builds a new centre and a new settings screen.
	 */
	private static AboutUsActivity openAbout() {
		return Robolectric.buildActivity(AboutUsActivity.class, next(openSetting(), R.id.layout_about_us)).setup().get();
	}

	/**
	 * Clicks a button of the latest alert dialog, then idles the main looper so anything the click
	 * queued there has run before the caller asserts.
	 */
	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
