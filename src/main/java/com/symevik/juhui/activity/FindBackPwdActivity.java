/*
 * Recovers a forgotten password using a phone number and an SMS verification code. The get-code
 * button validates the phone, locks itself and asks MessageCodeLoader to send a code. The finish
 * button validates phone, code and password, then sends them to FindPasswordRequester. That send
 * happens only when expectedHash is non-null, and the password goes out as a lowercase MD5 string
 * with the device id. SmsCountDownTimer shows the remaining seconds on the code button and unlocks
 * it after 60 seconds. fetchOpenCities and findRegionById use the same local region database as
 * the address screen.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.CityListLoader;
import com.symevik.juhui.network.FindPasswordRequester;
import com.symevik.juhui.network.MessageCodeLoader;
import com.symevik.juhui.tools.GetDeviceId;
import com.symevik.juhui.utils.ConnectityUtils;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.StringUtils;

import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;
import java.util.Map;

/**
 * 回收资料密码或真实资料
 * 
 */
public class FindBackPwdActivity extends Activity {
	EditText phoneEdit;
	private EditText codeEdit;
	EditText passwordEdit;
	Button finishButton;
	Button codeButton;
	private TextView backView, titleView;
	private ImageView collectView, shareView;
	String cityId, cityName, provinceId, deviceId;
	private Context context;
	DbUtils addressDb;
	private boolean netConnected;
	/**
	 * Counts down 60 000 ms, ticking every 1 000 ms.
	 */
	SmsCountDownTimer countDownTimer;
	/**
	 * The finish button submits only while this is non-null. Otherwise it shows the failure toast.
	 */
	String expectedHash;
	SharedPreferences prefs;
	/**
	 * Read from the "as" key of the "assets" preferences, with 0 as the default.
	 */
	int assetsFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_back_pwd);
		context = this;
		// The timer is created here but started elsewhere.
		countDownTimer = new SmsCountDownTimer(60000, 1000);
		prefs = SharePreferencesUtil.getPreferences(FindBackPwdActivity.this,
				"assets");
		assetsFlag = prefs.getInt("as", 0);
		deviceId = GetDeviceId.getDevId(
				(TelephonyManager) getBaseContext().getSystemService(
						Context.TELEPHONY_SERVICE), FindBackPwdActivity.this);
		bindViews();
		setupViews();
	}

	private void bindViews() {
		phoneEdit = (EditText) findViewById(R.id.et_phone_back);
		codeEdit = (EditText) findViewById(R.id.et_key_bc);
		passwordEdit = (EditText) findViewById(R.id.et_back_pwd);
		finishButton = (Button) findViewById(R.id.btn_finish);
		codeButton = (Button) findViewById(R.id.btn_getkey);
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		collectView = (ImageView) findViewById(R.id.collect);
		shareView = (ImageView) findViewById(R.id.share);
	}

	private void setupViews() {
		collectView.setVisibility(View.INVISIBLE);
		shareView.setVisibility(View.INVISIBLE);
		backView.setTypeface(MyApplication.fontTypeface);
		titleView.setTypeface(MyApplication.fontTypeface);
		titleView.setText(getResources().getString(R.string.str_edit_pwd));
		phoneEdit.setTypeface(MyApplication.fontTypeface);
		codeEdit.setTypeface(MyApplication.fontTypeface);
		passwordEdit.setTypeface(MyApplication.fontTypeface);
		codeButton.setTypeface(MyApplication.fontTypeface);
		finishButton.setTypeface(MyApplication.fontTypeface);
		finishButton.setOnClickListener(new RecoverClickListener());
		codeButton.setOnClickListener(new RecoverClickListener());
		backView.setOnClickListener(new RecoverClickListener());
	}

	public class RecoverClickListener implements View.OnClickListener {
		final FindBackPwdActivity activity = FindBackPwdActivity.this;
		@Override
		public void onClick(View v) {
			// Connectivity is checked again on each click, so both buttons act on the current
			// network state.
			netConnected = ConnectityUtils.isNetConnected(FindBackPwdActivity.this);
			switch (v.getId()) {
			case R.id.tv_back:
				finish();
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				break;
			case R.id.btn_getkey:
				if (netConnected) {
					if (phoneEdit.getText().toString().trim().length() != 0) {
						if (validatePhone()) {
							Map<String, String> params = new HashMap<String, String>();
							params.put("telephone", phoneEdit.getText()
									.toString().trim());
							// Request type "1" is the one this recovery screen uses for its SMS
							// code.
							params.put("messageType", "1");
							// The button is made unclickable before the request so repeated taps
							// don't send several codes. SmsCountDownTimer.onFinish makes it
							// clickable again.
							codeButton.setClickable(false);
							new MessageCodeLoader(FindBackPwdActivity.this)
									.fetchMessageCode(params, new VerifyCodeCallback(this));
						}
					} else {
						MyToastUtils.toastShow(FindBackPwdActivity.this,
								"请先输入手机号", 20, Toast.LENGTH_SHORT);
					}
				} else {
					MyToastUtils.toastShow(FindBackPwdActivity.this, "请检查网络连接",
							20, Toast.LENGTH_SHORT);
				}
				break;
			case R.id.btn_finish:
				if (netConnected) {
					if (validateCodeAndPassword()) {
						// a code was sent to this phone; the server checks it with the request
						if (expectedHash != null) {
							Map<String, String> params = new HashMap<String, String>();
							params.put("telephone", phoneEdit.getText()
									.toString().trim());
							params.put("messageCode", codeEdit.getText().toString().trim());
							// The password is never sent as typed. It is trimmed, passed through
							// StringUtils.encodeByMD5, and the result is lowercased.
							params.put(
									"password",
									StringUtils.encodeByMD5(
											passwordEdit.getText().toString()
													.trim()).toLowerCase());
							params.put("loginType", "0");
							// String concatenation turns a null deviceId into the text "null"
							// rather than a null parameter.
							params.put("lastLoginDeviceCode", deviceId + "");
							params.put("devicePlatform", "0");
							// Stays unclickable while the request is in flight.
							finishButton.setClickable(false);
							FindPasswordRequester.findPassword(params,
									new LoginSuccessCallback(this));

						} else {
							MyToastUtils.toastShow( FindBackPwdActivity.this,
									"修改失败，请核实信息是否正确", 20, Toast.LENGTH_SHORT);
						}
					}
				} else {
					MyToastUtils.toastShow(FindBackPwdActivity.this, "请检查网络连接",
							20, Toast.LENGTH_SHORT);
				}
				break;
			default:
				break;
			}
		}
	}

	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		// 计时过程
		public void onTick(long millisUntilFinished) {
			// Integer division truncates. For example, 45 999 ms left shows "45", and the final
			// tick shows "0" or "1".
			codeButton.setClickable(false);
			codeButton.setText(millisUntilFinished / 1000 + "");
			codeButton.setEnabled(false);
		}

		// 计时完毕的方法
		public void onFinish() {
			// Restores the label and reenables the button so a new code can be requested.
			codeButton.setText("获取验证码");
			codeButton.setClickable(true);
			codeButton.setEnabled(true);
		}
	}

	/**
	 * validatePhone always runs first, so its toast can appear together with a code or password
	 * toast. The result is true only when the phone is valid and both the code and the password
	 * are non-empty.
	 */
	public boolean validateCodeAndPassword() {
		boolean onPass = false;

		boolean phoneOk = validatePhone();
		if (codeEdit.getText().toString().trim().length() == 0) {
			MyToastUtils.toastShow(this, "请输入验证码", 20, Toast.LENGTH_SHORT);

		} else if (passwordEdit.getText().toString().trim().length() == 0) {
			MyToastUtils.toastShow(this, "请输入密码", 20, Toast.LENGTH_SHORT);

		} else {
			onPass = phoneOk;
			return onPass;
		}
		return onPass;
	}

	public boolean validatePhone() {
		boolean phoneOk = false;
		if (phoneEdit.getText().toString().trim().length() == 0) {
			MyToastUtils.toastShow(this, "请输入手机号", 20, Toast.LENGTH_SHORT);
		} else if (!StringUtils.isPhoneNumberValid(phoneEdit.getText()
				.toString().trim())) {
			MyToastUtils.toastShow(this, "手机号格式错误", 20, Toast.LENGTH_SHORT);
		} else {
			phoneOk = true;
			return phoneOk;
		}
		return phoneOk;
	}

	/**
	 * 仅在 "as" 为 1 时提交请求
	 */
	public void fetchOpenCities(String userId, String secretKey) {
		// The flag is read again on each call, so a change made after onCreate is picked up.
		assetsFlag = prefs.getInt("as", 0);
		if (assetsFlag == 1) {
			openAddressDb();
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("secretKey", secretKey);
			params.put("telephone", phoneEdit.getText().toString().trim());
			new CityListLoader(FindBackPwdActivity.this).loadCities(params,
					new LoginAreaCallback(FindBackPwdActivity.this));
		}
	}

	public ZHLocationTable findRegionById(String regionId) {
		// Returns the first row whose region_id matches, or null if there is none or the query
		// throws a DbException.
		ZHLocationTable thisRegion = null;
		LogUtils.e("dddd---", regionId);
		openAddressDb();
		try {
			thisRegion = addressDb.findFirst(Selector.from(ZHLocationTable.class).where(
					"region_id", "=", regionId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		LogUtils.e("cc---", String.valueOf(thisRegion));
		return thisRegion;
	}

	/**
	 * 地址数据库
	 */
	public void openAddressDb() {
		// Opens the same address.db file under external storage as the address screen, and
		// replaces any earlier handle.
		addressDb = DbUtils.create(
				this,
				Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/juhui" + "/db", "address.db");
		LogUtils.e("db--", addressDb + "------------");
	}

	/**
	 * Returns true for every key, so every key-up counts as handled, but only the back key
	 * finishes the screen with the slide animation.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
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

}
