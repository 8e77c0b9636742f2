/*
 * Test helpers that set up state through the app's own loaders and requesters against the server,
 * then start activities and operate them under Robolectric. Each network helper passes a callback
 * that fills a small array and hands Waits.until a check on that array, so the steps run one after
 * another. logIn downloads the region database before it looks up the city, newUser registers and
 * then logs in, and userParams reads back what logIn stored.
 */
package com.symevik.juhui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.activity.MainActivity;
import com.symevik.juhui.activity.MyLocationService;
import com.symevik.juhui.beans.User;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.network.CityListLoader;
import com.symevik.juhui.network.AddAddressRequester;
import com.symevik.juhui.network.FileDownloader;
import com.symevik.juhui.network.UserInfoLoader;
import com.symevik.juhui.network.UserKeyLoader;
import com.symevik.juhui.network.UserRegistrar;
import com.symevik.juhui.utils.HttpUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.ShareUtils;
import com.symevik.juhui.utils.StringUtils;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Does the part of Android that Robolectric leaves to the test: the app's bound location service. */
public final class AppHost {

	private AppHost() {
	}

	/** Lets MainActivity's bindService reach a real MyLocationService, as the system would. */
	public static void bindLocationService() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric creates the service but binds nothing; its onBind supplies the binder that
		// the shadow will hand out.
		MyLocationService service = Robolectric.buildService(MyLocationService.class).create().get();
		// Maps the service's component to that binder, so the app's bindService for it receives
		// that binder.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, MyLocationService.class), service.onBind(new Intent()));
	}

	/** The seeded user of the stand-in server. */
	public static final String PHONE = "13800000000", PASSWORD = "123456";

	/**
	 * Logs a user in as LoginActivity does, through the app's own loaders: downloads the region
	 * database, stores the user's id, key, invite code, phone and password, then the first open
	 * city. Returns the user's id.
	 */
	public static String logIn(String phone, String password) {
		final Application app = RuntimeEnvironment.getApplication();
		// got[0] receives the download result and got[1] the first open city id.
		final Object[] got = new Object[3];
		new FileDownloader(app).download(new FileDownloader.DownloadCallback() {
			@Override
			public void onResult(boolean success) {
				got[0] = success;
			}
		});
		// Carries on whether the download reported true or false.
		Waits.until(() -> got[0] != null);
		ShareUtils.saveHasDown(app, 1);

		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", phone);
		// encodeByMD5 yields uppercase hex, and the server is sent the same digest in lowercase.
		params.put("password", StringUtils.encodeByMD5(password).toLowerCase());
		params.put("loginType", "0");
		params.put("lastLoginDeviceCode", "robolectric");
		params.put("devicePlatform", "0");
		final String[] user = new String[3];
		UserKeyLoader.fetchUserKey(params, new UserKeyLoader.UserKeyCallback() {
			@Override
			public void onUserKey(String userId, String secretKey, String onlyCode) {
				user[0] = userId;
				user[1] = secretKey;
				user[2] = onlyCode;
			}

			@Override
			public void onFailure(int code) {
				throw new AssertionError("login refused: " + code);
			}
		});
		// All three values arrive together in onUserKey, so a set user[0] means user[1] and
		// user[2] are set too.
		Waits.until(() -> user[0] != null);
		ShareUtils.saveUserId(app, user[0]);
		ShareUtils.saveScretKey(app, user[1]);
		ShareUtils.saveOnlyCode(app, user[2]);
		ShareUtils.savePhone(app, phone);
		// Stores the plain password, not the hash sent above.
		ShareUtils.savePwd(app, password);
		ShareUtils.savePotraitInLoc(app, 0);

		params = new HashMap<String, String>();
		params.put("userId", user[0]);
		params.put("secretKey", user[1]);
		params.put("telephone", phone);
		new CityListLoader(app).loadCities(params, new CityListLoader.CityListCallback() {
			@Override
			public void onSuccess(String[] ids) {
				// Keeps only the first open city id; an empty array throws
				// ArrayIndexOutOfBoundsException here.
				got[1] = ids[0];
			}

			@Override
			public void onError(int code) {
				throw new AssertionError("no open city: " + code);
			}
		});
		Waits.until(() -> got[1] != null);
		try {
			// Looks up the city's row in the downloaded region database by the id the server
			// returned.
			ZHLocationTable city = (ZHLocationTable) DbUtils.create(app, ApiConstants.APP_STORAGE_DIR + "/db", "address.db")
					.findFirst(Selector.from(ZHLocationTable.class).where("region_id", "=", got[1]));
			ShareUtils.saveIds(app, city.getParent_id(), city.getRegion_id());
			ShareUtils.saveCityName(app, city.getRegion_name());
		} catch (DbException e) {
			throw new AssertionError(e);
		}
		// Saved last, after every other value is stored.
		ShareUtils.saveLoginFlag(app, 1);
		return user[0];
	}

	/**
	 * Added to the time, so two calls within the same microsecond still get different phones.
	 */
	private static int users;

	/**
	 * Registers a new user with the stand-in server through the app's own registrar (phone
	 * 150xxxxxxxx, in the first open city, password 123456) and logs it in. Tests that change a
	 * user's state use one, since the server keeps its state for the whole test run.
	 */
	/** Has the server send a registration code to the phone, as RegisterActivity does, and returns it. */
	public static String smsCode(String phone) {
		// Sends messageType 0 as the registration code request; the code is then read back from
		// server.StubServer.
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", phone);
		params.put("messageType", "0");
		// The reply is not read; only the server's record of the code is used.
		HttpUtils.getResponseFromWeb(ApiConstants.BASE_URL + ApiConstants.GET_MESSAGE_CODE_PATH, params);
		return server.StubServer.lastSmsCode(phone);
	}

	public static String newUser() {
		// For example, if the time in microseconds plus the counter is 1234567890123, the
		// remainder is 67890123 and the phone is "15067890123"; %08d pads with zeros so the result
		// is always 11 digits and passes isPhoneNumberValid.
		final String phone = String.format("150%08d", (System.nanoTime() / 1000 + ++users) % 100000000L);
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", phone);
		// Asks for the code first, so the registration carries the code the server holds for this
		// phone.
		params.put("messageCode", smsCode(phone));
		params.put("password", StringUtils.encodeByMD5(PASSWORD).toLowerCase());
		// The last four digits: "15067890123" gives the user name "u0123".
		params.put("userName", "u" + phone.substring(7));
		params.put("userGender", "0");
		params.put("deviceType", "robolectric");
		params.put("devicePlatform", "0");
		params.put("deviceProducer", "robolectric");
		params.put("deviceId", "robolectric");
		final boolean[] done = new boolean[1];
		UserRegistrar.register(params, new UserRegistrar.RegisterCallback() {
			@Override
			public void onSuccess(String userId, String secretKey, String scoreGainNum, String onlyCode) {
				done[0] = true;
			}

			@Override
			public void onFailure(int code) {
				throw new AssertionError("register refused: " + code);
			}
		});
		Waits.until(() -> done[0]);
		// Logs the new user in, so later helpers find its id and key already stored.
		logIn(phone, PASSWORD);
		return phone;
	}

	public static MainActivity startMain() {
		// The binding must exist before setup() runs the activity's lifecycle, because the
		// activity binds the service during that lifecycle.
		bindLocationService();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The logged-in user's id and key, as the app keeps them. */
	public static Map<String, String> userParams() {
		Application app = RuntimeEnvironment.getApplication();
		Map<String, String> params = new HashMap<String, String>();
		// A missing entry reads as null and is put into the map as null.
		params.put("userId", (String) SharePreferencesUtil.Read(app, "uId").get("userId"));
		params.put("secretKey", (String) SharePreferencesUtil.Read(app, "ScretKey").get("sk"));
		return params;
	}

	/** The server's copy of the logged-in user, through the app's own loader. */
	public static User serverUser() {
		final User[] user = new User[1];
		new UserInfoLoader(RuntimeEnvironment.getApplication()).fetchUserInfo(0, userParams(),
				new UserInfoLoader.UserInfoCallback() {
					public void onSuccess(User got) {
						user[0] = got;
					}

					public void onError(int code) {
						throw new AssertionError(code);
					}
				});
		// Waits for the loader's callback to fill user[0].
		Waits.until(() -> user[0] != null);
		return user[0];
	}

	/**
	 * Adds an address in Shenzhen or Guangzhou (by its district) to the logged-in user through the
	 * app's requester, as the address book does.
	 */
	public static void addAddress(String name, String district, String detail) {
		Map<String, String> params = userParams();
		params.put("deliveryName", name);
		// Phone, province and post code are fixed, and only the name, district and detail vary.
		params.put("deliveryTelephone", "13912345678");
		params.put("deliveryProvinceId", "440000");
		// The city id is the district's first four digits followed by 00, so district "123456"
		// gives "123400"; a district shorter than four characters throws.
		params.put("deliveryCityId", district.substring(0, 4) + "00");
		params.put("deliveryDistId", district);
		params.put("postCode", "518000");
		params.put("deliveryDetailAddress", detail);
		final int[] added = new int[1];
		new AddAddressRequester(RuntimeEnvironment.getApplication()).requestAddAddress(params,
				new AddAddressRequester.AddAddressCallback() {
					@Override
					public void onSuccess(int isSuccess) {
						added[0] = isSuccess;
					}

					@Override
					public void onFailure(int code) {
						throw new AssertionError("address refused: " + code);
					}
				});
		// Waits only for onSuccess to report 1.
		Waits.until(() -> added[0] == 1);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static void click(Activity activity, int id) {
		// performClick returns false when the view has no click listener, which fails the
		// assertion.
		assertTrue(activity.findViewById(id).performClick());
	}

	/** Clicks a view and returns the intent of the screen it started. */
	public static Intent next(Activity activity, int id) {
		click(activity, id);
		// getNextStartedActivity removes the intent it returns, so the next call gives the
		// following intent or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The laid-out row of a list's item (its header is the list's first child). */
	public static View row(ListView list, int index) {
		// Runs 100 ms of queued main-looper work so the list has laid out its rows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The header takes the first child slot, so item 2 with first visible position 0 is child
		// 3.
		return list.getChildAt(index + 1 - list.getFirstVisiblePosition());
	}
}
