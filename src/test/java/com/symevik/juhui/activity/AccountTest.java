/*
 * Each test builds one account screen with Robolectric, types into its fields by id and clicks. It
 * then waits for the StubServer's answer to show up as a toast, a started activity or stored
 * preferences. The helpers read SharePreferencesUtil files by file name and key, wait for the next
 * started activity, and search the broadcasts the application sent.
 */
package com.symevik.juhui.activity;

import static com.symevik.juhui.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;
import com.symevik.juhui.beans.User;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.ShareUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset the password, log out and the forced re-login, against the stand-in server. */
public class AccountTest extends AppTest {

	/**
	 * JUnit builds a new instance for each test, so this is always the application of the current
	 * test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void grantPhoneState() {
		// Granted before every test, so no screen here meets a permission refusal.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@Test
	public void logInStoresTheUserAndOpensMain() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_login_phone, AppHost.PHONE);
		type(login, R.id.et_login_pwd, AppHost.PASSWORD);
		click(login, R.id.btn_login);
		// Login answers on a worker thread, so the started activity is awaited rather than read at
		// once. The toast and preferences are checked only after it.
		assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
		assertEquals("欢迎回来^^", ShadowToast.getTextOfLatestToast());
		assertEquals("10001", pref("uId", "userId"));
		assertEquals("JH0001", pref("oCode", "onlyCode"));
		assertEquals(AppHost.PASSWORD, pref("password", "pwd"));
		assertEquals("深圳市", pref("cityName", "cityName"));
		// Preferences come back as stored, so flag is compared as the Integer 1, not as a string.
		assertEquals(1, pref("flag", "flag"));
	}

	@Test
	public void logInRefusesWrongPasswordUnknownPhoneAndEmptyField() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With both fields empty the phone is checked first, and the refusal needs no server round
		// trip, so the toast is read at once.
		click(login, R.id.btn_login);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_login_phone, AppHost.PHONE);
		type(login, R.id.et_login_pwd, "654321");
		click(login, R.id.btn_login);
		Waits.untilToast("用户名或者密码错误");
		// The password field still holds 654321, so this check exercises the unknown-phone answer,
		// not the password one.
		type(login, R.id.et_login_phone, "13800009999");
		click(login, R.id.btn_login);
		Waits.untilToast("该用户不存在");
		assertNull(pref("uId", "userId"));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void logInLinksToRegisterAndReset() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.tv_login_register);
		assertEquals(RegisterActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		click(login, R.id.tv_login_forget);
		assertEquals(FindBackPwdActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerChecksTheSmsCodeThenCreatesTheUserAndOpensMain() {
		// Builds a 137 number from the clock. For example, nanoTime 123456789012345 gives
		// 123456789012 µs, whose last eight digits 56789012 make 13756789012. Each run therefore
		// rarely reuses a phone the server already knows.
		String phone = String.format("137%08d", System.nanoTime() / 1000 % 100000000L);
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.et_phone_rg, phone);
		type(register, R.id.et_key_rg, "1234");
		click(register, R.id.btn_next);
		assertEquals("请核实信息是否正确", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(register).getNextStartedActivity());
		click(register, R.id.btn_getkey);
		Waits.until(() -> !register.getKeyButton.isEnabled());
		// the reply carries nothing the code could be worked out from: the server checks it
		assertEquals("", register.expectedMd5);
		// Next now passes with 1234 because the check is left to the server. The code reaches the
		// following screen as the messageCode extra.
		click(register, R.id.btn_next);
		Intent next = shadowOf(register).getNextStartedActivity();
		assertEquals(phone, next.getStringExtra("phone"));
		assertEquals("1234", next.getStringExtra("messageCode"));

		RegisterCompleteActivity complete = Robolectric.buildActivity(RegisterCompleteActivity.class, next)
				.setup().get();
		// A register tap on an empty form must leave the button clickable so the user can try
		// again.
		click(complete, R.id.btn_register);
		assertTrue(complete.registerButton.isClickable());
		type(complete, R.id.et_username, "新人");
		click(complete, R.id.et_sex);
		// Item 1 of the sex dialog shows 男, and the server later reports gender 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("男", ((TextView) complete.findViewById(R.id.et_sex)).getText().toString());
		type(complete, R.id.et_password_rg, "abc123");
		click(complete, R.id.tv_see_agreement);
		assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
		Waits.until(() -> Integer.valueOf(1).equals(pref("assets", "as")));
		click(complete, R.id.btn_register);
		// The messageCode is still 1234 from the first screen, and the server refuses it.
		Waits.untilToast("注册失败");
		assertTrue(complete.registerButton.isClickable());
		// Puts in the code the server last sent to this phone, since the test cannot read an SMS.
		complete.messageCode = server.StubServer.lastSmsCode(phone);
		click(complete, R.id.btn_register);
		assertEquals(MainActivity.class.getName(), waitForStart(complete).getComponent().getClassName());
		assertEquals("注册成功获得100积分", ShadowToast.getTextOfLatestToast());
		assertEquals("广州市", pref("cityName", "cityName"));
		assertTrue(closeSignalSent());

		// Reads the user back from the server, so name and gender are checked where they are
		// stored, not only on screen.
		User user = AppHost.serverUser();
		assertEquals("新人", user.getUserName());
		assertEquals(1, user.getUserGender());
	}

	@Test
	public void anOpenCityMissingFromTheRegionDatabaseLeavesTheCityUnsetAtLogInAndRegister() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		// Opened without the create flag, so the database must already exist, which logIn above
		// provides. Removing the rows for 440300 and 440100 leaves the city in the server's answer
		// with no match.
		SQLiteDatabase regions = SQLiteDatabase.openDatabase(ApiConstants.APP_STORAGE_DIR + "/db/address.db", null,
				SQLiteDatabase.OPEN_READWRITE);
		regions.delete("com_symevik_juhui_beans_ZHLocationTable", "region_id = ? OR region_id = ?",
				new String[] { "440300", "440100" });
		regions.close();

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_login_phone, AppHost.PHONE);
		type(login, R.id.et_login_pwd, AppHost.PASSWORD);
		click(login, R.id.btn_login);
		assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
		assertNull(pref("cityName", "cityName"));

		String phone = String.format("137%08d", System.nanoTime() / 1000 % 100000000L);
		// Skips the first register screen by handing RegisterCompleteActivity the phone and the
		// code from AppHost.smsCode directly.
		Intent registerNext = new Intent(app, RegisterCompleteActivity.class).putExtra("phone", phone)
				.putExtra("messageCode", AppHost.smsCode(phone));
		RegisterCompleteActivity complete = Robolectric.buildActivity(RegisterCompleteActivity.class, registerNext)
				.setup().get();
		type(complete, R.id.et_username, "新人");
		click(complete, R.id.et_sex);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		type(complete, R.id.et_password_rg, "abc123");
		click(complete, R.id.btn_register);
		assertEquals(MainActivity.class.getName(), waitForStart(complete).getComponent().getClassName());
		assertNull(pref("cityName", "cityName"));
		assertNull(pref("ids", "cityId"));
	}

	@Test
	public void smsCodeRefusesRegisteredPhoneAndClosedCity() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.et_phone_rg, AppHost.PHONE);
		click(register, R.id.btn_getkey);
		Waits.untilToast("该手机号已注册");
		type(register, R.id.et_phone_rg, "13900000001");
		click(register, R.id.btn_getkey);
		Waits.untilToast("你手机所在城市尚未开通");
		// After both refusals the key button is clickable again, so a refusal never blocks a
		// retry.
		assertTrue(register.getKeyButton.isClickable());
	}

	@Test
	public void resetPasswordChecksTheSmsCodeThenLogsInWithTheNewOne() {
		// Works on the phone AppHost.newUser returns rather than AppHost.PHONE, so the shared
		// account's password stays as the other tests use it.
		String phone = AppHost.newUser();
		FindBackPwdActivity reset = Robolectric.buildActivity(FindBackPwdActivity.class).setup().get();
		click(reset, R.id.btn_getkey);
		// An empty phone is refused without a request, so the toast is read at once.
		assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
		assertTrue(reset.codeButton.isClickable());
		type(reset, R.id.et_phone_back, "13800009999");
		click(reset, R.id.btn_getkey);
		Waits.untilToast("该账号不存在");
		assertTrue(reset.codeButton.isClickable());
		type(reset, R.id.et_phone_back, phone);
		click(reset, R.id.btn_getkey);
		Waits.until(() -> !reset.codeButton.isEnabled());
		type(reset, R.id.et_key_bc, "1234");
		// a new password that is also the start of a number in another open city
		type(reset, R.id.et_back_pwd, "137137");
		click(reset, R.id.btn_finish);
		Waits.untilToast("修改失败，请核实信息是否正确");
		assertTrue(reset.finishButton.isClickable());
		// Retries with the code the server last sent to this phone. The 1234 above was refused.
		type(reset, R.id.et_key_bc, server.StubServer.lastSmsCode(phone));
		click(reset, R.id.btn_finish);
		assertEquals(MainActivity.class.getName(), waitForStart(reset).getComponent().getClassName());
		assertEquals("137137", pref("password", "pwd"));
		assertEquals("深圳市", pref("cityName", "cityName"));
		assertTrue(closeSignalSent());
		AppHost.logIn(phone, "137137");
	}

	@Test
	public void logOutClearsTheUserClosesMainAndBackFromLoginReopensIt() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		MainActivity main = AppHost.startMain();
		MySettingActivity setting = Robolectric.buildActivity(MySettingActivity.class).setup().get();
		click(setting, R.id.btn_exit);
		// Runs the posted work so that MainActivity's finish, triggered from the settings screen,
		// has happened before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		// The user id is overwritten with an empty string, while the key and city are removed,
		// hence assertEquals here against assertNull below.
		assertEquals("", pref("uId", "userId"));
		assertNull(pref("ScretKey", "sk"));
		assertNull(pref("cityName", "cityName"));
		Intent next = shadowOf(setting).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// With flag 1 the login screen shows the last phone, and its back link reopens
		// MainActivity, as checked below.
		assertEquals(1, next.getIntExtra("flag", 0));

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		assertEquals(AppHost.PHONE, ((EditText) login.findViewById(R.id.et_login_phone)).getText().toString());
		click(login, R.id.tv_back);
		assertEquals(MainActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void staleKeySendsTheUserToForcedLoginAndClosesMain() {
		MainActivity main = AppHost.startMain();
		// Stores the known user id with a key the server does not accept, so the next screen's
		// request is refused as a login from elsewhere.
		ShareUtils.saveUserId(app, "10001");
		ShareUtils.saveScretKey(app, "stale");
		Activity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
		// The refusal arrives on a worker thread, so MainActivity's finishing is awaited.
		Waits.until(main::isFinishing);
		assertEquals("您的账号在其它地方登录，请确认", ShadowToast.getTextOfLatestToast());
		assertEquals("", pref("uId", "userId"));
		Intent next = shadowOf(center).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("flag", 0));
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Returns the stored value in its own type, or null when the file's map has no such key.
	 */
	private Object pref(String file, String key) {
		return SharePreferencesUtil.Read(app, file).get(key);
	}

	/**
	 * Peeks until an intent appears and then consumes it, so a later call sees only activities
	 * started after this one.
	 */
	private static Intent waitForStart(Activity activity) {
		Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Searches every broadcast the application sent in this test. Order and count do not matter.
	 */
	private boolean closeSignalSent() {
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("com.symevik.juhui.MyCloseSignal".equals(intent.getAction())) {
				return true;
			}
		}
		return false;
	}
}
