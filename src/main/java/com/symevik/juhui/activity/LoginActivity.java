/*
 * Logs a user in by phone and password and prepares the account's data. onCreate starts the region
 * database download when the assets flag is 0, restores the portrait index and the device id, and
 * fills the fields with the last stored phone and password. A valid login sends the lowercased MD5
 * of the password to UserKeyLoader, whose listener receives this activity. fetchUserInfo and
 * fetchOpenCities are the follow-up requests that take the returned id and key. fetchOpenCities
 * either asks for the cities at once or keeps the pair in the pending fields until the download
 * ends. requestHelper carries the login's progress between listeners.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.User;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.BitmapLoader;
import com.symevik.juhui.network.CityListLoader;
import com.symevik.juhui.network.FileDownloader;
import com.symevik.juhui.network.UserInfoLoader;
import com.symevik.juhui.network.UserKeyLoader;
import com.symevik.juhui.tools.GetDeviceId;
import com.symevik.juhui.utils.ConnectityUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.StringUtils;
import com.symevik.juhui.utils.Util;
import com.symevik.juhui.utils.XUtilsUnit;

import com.umeng.analytics.MobclickAgent;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 * 
 * With the extra "flag" = 1 the main screen has already been closed (logout or a login from
 * another device), so Back opens a new main screen instead of returning to the closed one.
 */
public class LoginActivity extends Activity {
	Context context;
	EditText phoneEdit;
	EditText passwordEdit;
	ImageView potraitView;
	private Button loginButton;
	private TextView backView, titleView, sendView, registerView, forgetView;
	private ImageView collectView, shareView;
	/** Copy of pref assets/as: 1 once the region database is downloaded. */
	int assetsFlag = 0;
	/** Index into PotraitChooseActivity.portraitResIds, -1 for the avatar URL. */
	int potraitLoc = 0;
	/** Filled from the first open city: province id, city id and city name. */
	String provinceId, cityId, cityName;
	/** The logged-in id and key while the region database is still downloading. */
	String pendingUserId, pendingSecretKey;
	/**
	 * A new helper is made with each activity, so its state starts at 0 for every login screen.
	 */
	RequestHelper requestHelper = new RequestHelper();
	SharedPreferences prefs;
	String deviceId;
	int flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		context = this;
		// The default 0 is used when the extra is absent, so Back then just finishes this screen.
		flag = getIntent().getIntExtra("flag", 0);
		prefs = SharePreferencesUtil.getPreferences(context, "assets");
		// 0 until a finished download stores 1, and only 0 triggers the download below.
		assetsFlag = prefs.getInt("as", 0);
		if (assetsFlag == 0) {
			// The download runs alongside the login, which is why fetchOpenCities reads the flag
			// again later.
			new FileDownloader(this).download(new LoginCheckListener(this));
		}
		if (SharePreferencesUtil.Read(context, "potrait_loc").containsKey("p_loc")) {
			// containsKey guards the read, so the default 0 (the first portrait) stays when
			// nothing was chosen; the cast expects an Integer value.
			potraitLoc = (Integer) SharePreferencesUtil.Read(context, "potrait_loc").get("p_loc");
		}
		// Read once here and sent as lastLoginDeviceCode; the + "" used there turns null into the
		// text "null".
		deviceId = GetDeviceId.getDevId(
				(TelephonyManager) getBaseContext().getSystemService(
						Context.TELEPHONY_SERVICE), this);
		bindViews();
		setupViews();
		showPotrait();
	}

	private void bindViews() {
		phoneEdit = (EditText) findViewById(R.id.et_login_phone);
		passwordEdit = (EditText) findViewById(R.id.et_login_pwd);
		potraitView = (ImageView) findViewById(R.id.iv_login_potrait);
		loginButton = (Button) findViewById(R.id.btn_login);
		registerView = (TextView) findViewById(R.id.tv_login_register);
		forgetView = (TextView) findViewById(R.id.tv_login_forget);
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		collectView = (ImageView) findViewById(R.id.collect);
		shareView = (ImageView) findViewById(R.id.share);
	}

	private void setupViews() {
		sendView.setVisibility(View.INVISIBLE);
		collectView.setVisibility(View.INVISIBLE);
		shareView.setVisibility(View.INVISIBLE);
		backView.setTypeface(MyApplication.fontTypeface);
		titleView.setTypeface(MyApplication.fontTypeface);
		titleView.setText(getResources().getString(R.string.str_login));
		phoneEdit.setTypeface(MyApplication.fontTypeface);
		passwordEdit.setTypeface(MyApplication.fontTypeface);
		loginButton.setTypeface(MyApplication.fontTypeface);
		registerView.setTypeface(MyApplication.fontTypeface);
		forgetView.setTypeface(MyApplication.fontTypeface);
		// The last account's phone and password, as login, register and reset stored them.
		phoneEdit.setText((String) SharePreferencesUtil.Read(context, "phone").get("ph"));
		passwordEdit.setText((String) SharePreferencesUtil.Read(context, "password").get("pwd"));
		LoginClickListener clickListener = new LoginClickListener();
		loginButton.setOnClickListener(clickListener);
		registerView.setOnClickListener(clickListener);
		forgetView.setOnClickListener(clickListener);
		backView.setOnClickListener(clickListener);
	}

	/**
	 * The chosen built-in portrait, else the stored user's avatar URL, else the first portrait.
	 */
	@SuppressWarnings("deprecation")
	private void showPotrait() {
		// mkdirs ensures the db folder exists before user.db is opened, and it simply returns
		// false if the folder is already there.
		new File(ApiConstants.APP_STORAGE_DIR + "/db").mkdirs();
		User user = XUtilsUnit.getLocUser(context, "user.db");
		// Only index -1 together with a non-empty avatar URL loads the network image; -1 without a
		// usable URL falls back to the built-in list.
		if (potraitLoc == -1 && user != null && user.getUserAvatarUrl() != null
				&& user.getUserAvatarUrl().length() != 0) {
			BitmapLoader.loadBitmap(user.getUserAvatarUrl(), new LoginAvatarListener(this));
		} else {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					PotraitChooseActivity.portraitResIds[potraitLoc == -1 ? 0 : potraitLoc]);
			// The rounded bitmap is set both as the background, made fully transparent below, and
			// as the image, so only the image layer shows.
			potraitView.setBackgroundDrawable(new BitmapDrawable(Util.toRoundBitmapFromNet(bitmap)));
			potraitView.getBackground().setAlpha(0);
			potraitView.setImageBitmap(Util.toRoundBitmapFromNet(bitmap));
		}
	}

	public class LoginClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_login:
				// The network is checked before the input, so taps while offline never reach
				// validation.
				if (!ConnectityUtils.isNetConnected(context)) {
					MyToastUtils.toastShow(context, "请检查网络连接", 20, Toast.LENGTH_SHORT);
				} else if (checkInput()) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("telephone", phoneEdit.getText().toString().trim());
					// Only a hash of the trimmed password is sent, in lower case; input " abc " is
					// hashed as "abc".
					params.put("password", StringUtils.encodeByMD5(
							passwordEdit.getText().toString().trim()).toLowerCase());
					// loginType and devicePlatform are fixed at "0" for every login from this
					// screen.
					params.put("loginType", "0");
					params.put("lastLoginDeviceCode", deviceId + "");
					params.put("devicePlatform", "0");
					// The listener is given this activity so it can reach its fields and the
					// follow-up methods.
					UserKeyLoader.fetchUserKey(params, new LoginResultListener(LoginActivity.this));
				}
				break;
			case R.id.tv_login_register:
				startActivity(new Intent(context, RegisterActivity.class));
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
				break;
			case R.id.tv_login_forget:
				startActivity(new Intent(context, FindBackPwdActivity.class));
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
				break;
			case R.id.tv_back:
				goBack();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Checks run in order and only the first problem is shown: an empty phone, then the phone
	 * format, then an empty password; it returns true only when all three pass.
	 */
	public boolean checkInput() {
		String phone = phoneEdit.getText().toString().trim();
		if (phone.length() == 0) {
			MyToastUtils.toastShow(this, "请输入手机号", 20, Toast.LENGTH_SHORT);
		} else if (!StringUtils.isPhoneNumberValid(phone)) {
			MyToastUtils.toastShow(this, "手机号格式错误", 20, Toast.LENGTH_SHORT);
		} else if (passwordEdit.getText().toString().trim().length() == 0) {
			MyToastUtils.toastShow(this, "请输入密码", 20, Toast.LENGTH_SHORT);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 加载用户信息，结果存入 user.db
	 */
	void fetchUserInfo(String userId, String secretKey) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		// The 0 is passed to the loader unchanged, and LoginUserListener receives the user info.
		new UserInfoLoader(context).fetchUserInfo(0, params, new LoginUserListener(this));
	}

	/**
	 * 地址库已下载时获取开通城市
	 * (else LoginCheckListener asks for them once the download ends)
	 */
	void fetchOpenCities(String userId, String secretKey) {
		// Read again because the download started in onCreate may have stored 1 since the activity
		// first read the flag.
		assetsFlag = prefs.getInt("as", 0);
		if (assetsFlag == 1) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("secretKey", secretKey);
			params.put("telephone", phoneEdit.getText().toString().trim());
			new CityListLoader(context).loadCities(params, new LoginRegionListener(this));
		} else {
			// The pair waits for the download to end, and a second call before then overwrites the
			// first pair.
			pendingUserId = userId;
			pendingSecretKey = secretKey;
		}
	}

	ZHLocationTable findLocationById(String regionId) {
		ZHLocationTable location = null;
		try {
			// findFirst gives the first row whose region_id matches; with no match or a
			// DbException the method returns null, so callers must handle null.
			location = XUtilsUnit.storeInLoc(this, "address.db").findFirst(
					Selector.from(ZHLocationTable.class).where("region_id", "=", regionId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return location;
	}

	private void goBack() {
		if (flag == 1) {
			startActivity(new Intent(context, MainActivity.class));
		}
		// The finish always happens, whether or not a new main screen was started first.
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	/**
	 * Every key-up is consumed and only Back acts, always through goBack so the flag rule applies.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			goBack();
			break;
		}
		return true;
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * State of the login: LoginRegionListener sets 2 once the city is stored.
	 */
	static class RequestHelper {
		/**
		 * Starts at 0 like any int field, and only the listeners change it through setState.
		 */
		int state;

		void setState(int state) {
			this.state = state;
		}
	}
}
