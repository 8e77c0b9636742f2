/*
 * Second registration step: it takes the phone and message code passed by RegisterActivity and
 * collects nickname, sex, password and an optional invite number, with an agreement tick box and
 * popup. On create it reads device details and, while the stored "as" flag is 0, starts an asset
 * download handled by DatabaseInitHandler. Submission goes through RegisterSubmitListener, and sex
 * selection through ShowListDialogClickListener. fetchOpenCities and queryLocation share dbHelper,
 * a handle on a local address database that initDb reopens on each use. City results go to
 * RegionSelectHandler.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.R;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.CityListLoader;
import com.symevik.juhui.network.FileDownloader;
import com.symevik.juhui.tools.DbTools;
import com.symevik.juhui.tools.GetDeviceId;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.ShareUtils;
import com.symevik.juhui.utils.UnitTools;

import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class RegisterCompleteActivity extends Activity {
	SharedPreferences prefs;
	/**
	 * Copy of the int stored under "as" in the "assets" preferences; 0 makes onCreate start the
	 * download.
	 */
	int assetFlag = 0;
	private TextView backText, contentText, agreementText;
	private ImageView collectImage, shareImage;
	EditText nickEdit, passwordEdit, inviteEdit;
	CheckBox agreementCheck;
	Button registerButton;
	String[] sexOptions = { "女", "男" };
	TextView sexText;
	private Context context;
	LinearLayout container;
	String deviceModel = "";
	String deviceId, phone, messageCode;
	//数据库
	DbUtils dbHelper;
	String cityName, cityId, provinceId;
	int sexIndex;
	/**
	 * Filled in onCreate with the space-separated words of Build.MODEL, or a fixed two-entry pair
	 * when the model has no space.
	 */
	List<String> deviceModelParts;
	boolean netConnected;
	ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_complete);
		context = RegisterCompleteActivity.this;
		progressDialog = new ProgressDialog(RegisterCompleteActivity.this);
		progressDialog.setMessage("请稍后....");
		deviceModel = Build.MODEL;
		prefs = SharePreferencesUtil.getPreferences(context, "assets");
		assetFlag = prefs.getInt("as", 0);
		// Values from RegisterActivity, which only checked that they were non-empty and the phone
		// well-formed.
		phone = getIntent().getStringExtra("phone");
		messageCode = getIntent().getStringExtra("messageCode");
		deviceId = GetDeviceId.getDevId(
				(TelephonyManager) getBaseContext().getSystemService(
						Context.TELEPHONY_SERVICE), this);

		deviceModelParts = new ArrayList<String>();
		// Example: "Nexus 5" gives ["Nexus", "5"], while a one-word model gets the fixed pair
		// below instead.
		if (deviceModel.contains(" ")) {
			splitDeviceModel(deviceModel);
		} else {
			deviceModelParts.add("ZIT");
			deviceModelParts.add("5800");
		}
		LogUtils.e("pp--", assetFlag + "0000000220000");
		// The download runs on every create while the stored flag is still 0, not just once.
		if (assetFlag == 0) {
			loadAssets();

		}
		// 换头像
		ShareUtils.savePotraitInLoc(RegisterCompleteActivity.this, 0);
		// initViews must run before setupViews, because setupViews uses the fields it fills.
		initViews();
		setupViews();
	}

	//初始化控件
	private void initViews(){
		nickEdit = (EditText) findViewById(R.id.et_username);
		passwordEdit = (EditText) findViewById(R.id.et_password_rg);
		inviteEdit = (EditText) findViewById(R.id.et_invator_num);
		backText = (TextView) findViewById(R.id.tv_back);
		contentText = (TextView) findViewById(R.id.tv_content);
		sexText = (TextView) findViewById(R.id.et_sex);
		agreementText = (TextView) findViewById(R.id.tv_see_agreement);
		collectImage = (ImageView) findViewById(R.id.collect);
		shareImage = (ImageView) findViewById(R.id.share);
		registerButton = (Button) findViewById(R.id.btn_register);
		agreementCheck = (CheckBox) findViewById(R.id.cb_agreement);
		container = (LinearLayout) findViewById(R.id.lay_oo);
	}
	private void setupViews(){
		collectImage.setVisibility(View.INVISIBLE);
		shareImage.setVisibility(View.INVISIBLE);
		backText.setTypeface(MyApplication.fontTypeface);
		contentText.setTypeface(MyApplication.fontTypeface);
		contentText.setText(getResources().getString(R.string.str_register2));
		nickEdit.setTypeface(MyApplication.fontTypeface);
		sexText.setTypeface(MyApplication.fontTypeface);
		passwordEdit.setTypeface(MyApplication.fontTypeface);
		inviteEdit.setTypeface(MyApplication.fontTypeface);
		agreementCheck.setTypeface(MyApplication.fontTypeface);
		// Ticked by default, so the agreement check in checkInput passes unless the user unticks
		// it.
		agreementCheck.setChecked(true);
		agreementText.setTypeface(MyApplication.fontTypeface);
		registerButton.setTypeface(MyApplication.fontTypeface);
		backText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// RegisterActivity finished itself when it opened this screen, so going back
				// starts a new instance; the phone and code typed there are not passed back.
				startActivity(new Intent(RegisterCompleteActivity.this,
						RegisterActivity.class));
				finish();
				overridePendingTransition(R.anim.right_in, R.anim.left_out);

			}
		});
		agreementText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopupWindow popupWindow = buildAgreementPopup();
				popupWindow.showAtLocation(container, Gravity.CENTER, 0, 0);
			}
		});
		sexText.setOnClickListener(new ShowListDialogClickListener(this));
		registerButton.setOnClickListener(new RegisterSubmitListener(this));
		
	}
	/**
	 * 地址库存在时获取开通城市
	 */
	public void fetchOpenCities(String userId ,String secretKey) {
		// Re-reads the stored flag into the field; this method does not use the value further.
		assetFlag = prefs.getInt("as", 0);
		// Without the local address database no request is sent and the method returns silently.
		if (DbTools.isAddressDbExits(context)) {
			initDb();
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", userId);
			params.put("secretKey", secretKey);
			params.put("telephone", phone);
			new CityListLoader(this).loadCities(params,new RegionSelectHandler(this));
		}
	}

	/**
	 * 通过地区码查询地址记录
	 */
	public ZHLocationTable queryLocation(String regionId) {
		LogUtils.e("dddd---", regionId);
		// Returns the first row whose region_id equals regionId, or null when no row matches or
		// the query throws DbException, so callers must handle null.
		ZHLocationTable location = null;
		// Reopens the database on every call, so this works even if fetchOpenCities never ran.
		initDb();
		try {
			location = dbHelper.findFirst(Selector.from(ZHLocationTable.class)
					.where("region_id", "=", regionId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		LogUtils.e("cc---", String.valueOf(location));

		return location;
	}

	// 初始化数据库
	public void initDb() {
		// Each call replaces dbHelper with a new DbUtils for address.db in the juhui/db folder of
		// external storage.
		dbHelper = DbUtils.create(
				RegisterCompleteActivity.this,
				Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/juhui/db", "address.db");
		LogUtils.e("db--", dbHelper + "------------");
	}
	/**
	 * 判断输入框输入是否合法
	 */
	public boolean checkInput() {
		// Checks nickname, sex text, password and the agreement tick in that order and toasts only
		// the first failure. Each failure makes registerButton clickable again, so a submit path
		// that turned it off can be retried. The password is only checked for being non-empty.
		boolean checkResult = false;
		if (nickEdit.getText().toString().trim().length() == 0) {
			MyToastUtils.toastShow(RegisterCompleteActivity.this, "请输入昵称",
					20, Toast.LENGTH_SHORT);
			registerButton.setClickable(true);
		}
		else if (sexText.getText().toString().trim().length() == 0) {
			MyToastUtils.toastShow(RegisterCompleteActivity.this, "请选择性别",
					20, Toast.LENGTH_SHORT);
			registerButton.setClickable(true);
		} 
		else if (passwordEdit.getText().toString().trim().length() == 0) {
			MyToastUtils.toastShow(RegisterCompleteActivity.this, "请输入密码",
					20, Toast.LENGTH_SHORT);
			registerButton.setClickable(true);
		} else if (!agreementCheck.isChecked()) {
			MyToastUtils.toastShow(RegisterCompleteActivity.this,
					"您尚未同意用户协议，请在选择框内打钩", 20, Toast.LENGTH_SHORT);
			registerButton.setClickable(true);
		}else {
			checkResult = true;
		}
		return checkResult;

	}

	/**
	 * 构建用户协议
	 */
	final PopupWindow buildAgreementPopup() {
		// Inflates the agreement layout into a full-width, content-high popup; the caller shows it
		// centred on container.
		View view = LayoutInflater.from(
				RegisterCompleteActivity.this).inflate(
				R.layout.activity_agreement, null, false);
		final PopupWindow popupWindow = new PopupWindow(view,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Focusable so the popup receives key events, which lets the back-key listener below
		// dismiss it.
		popupWindow.setFocusable(true);

		TextView num01 = (TextView) view.findViewById(R.id.tv_num_01);
		num01.setTypeface(MyApplication.fontTypeface);
		// Number and title views get 24 px converted to sp and body views 20 px, so the sizes
		// follow the screen density.
		num01.setTextSize(UnitTools.px2sp(context, 24));
		TextView t01 = (TextView) view.findViewById(R.id.tv_tt_01);
		t01.setTypeface(MyApplication.fontTypeface);
		t01.setTextSize(UnitTools.px2sp(context, 24));
		TextView con01 = (TextView) view.findViewById(R.id.tv_con_01);
		con01.setTypeface(MyApplication.fontTypeface);
		con01.setTextSize(UnitTools.px2sp(context, 20));
		TextView num02 = (TextView) view.findViewById(R.id.tv_num_02);
		num02.setTypeface(MyApplication.fontTypeface);
		num02.setTextSize(UnitTools.px2sp(context, 24));
		TextView t02 = (TextView) view.findViewById(R.id.tv_tt_02);
		t02.setTypeface(MyApplication.fontTypeface);
		t02.setTextSize(UnitTools.px2sp(context, 24));
		TextView con02 = (TextView) view.findViewById(R.id.tv_con_02);
		con02.setTypeface(MyApplication.fontTypeface);
		con02.setTextSize(UnitTools.px2sp(context, 20));
		TextView num03 = (TextView) view.findViewById(R.id.tv_num_03);
		num03.setTypeface(MyApplication.fontTypeface);
		num03.setTextSize(UnitTools.px2sp(context, 24));
		TextView t03 = (TextView) view.findViewById(R.id.tv_tt_03);
		t03.setTypeface(MyApplication.fontTypeface);
		t03.setTextSize(UnitTools.px2sp(context, 24));
		TextView con03 = (TextView) view.findViewById(R.id.tv_con_03);
		con03.setTypeface(MyApplication.fontTypeface);
		con03.setTextSize(UnitTools.px2sp(context, 20));
		TextView num04 = (TextView) view.findViewById(R.id.tv_num_04);
		num04.setTypeface(MyApplication.fontTypeface);
		num04.setTextSize(UnitTools.px2sp(context, 24));
		TextView t04 = (TextView) view.findViewById(R.id.tv_tt_04);
		t04.setTypeface(MyApplication.fontTypeface);
		t04.setTextSize(UnitTools.px2sp(context, 24));
		TextView con04 = (TextView) view.findViewById(R.id.tv_con_04);
		con04.setTypeface(MyApplication.fontTypeface);
		con04.setTextSize(UnitTools.px2sp(context, 20));
		TextView num05 = (TextView) view.findViewById(R.id.tv_num_05);
		num05.setTypeface(MyApplication.fontTypeface);
		num05.setTextSize(UnitTools.px2sp(context, 24));
		TextView t05 = (TextView) view.findViewById(R.id.tv_tt_05);
		t05.setTypeface(MyApplication.fontTypeface);
		t05.setTextSize(UnitTools.px2sp(context, 24));
		TextView con05 = (TextView) view.findViewById(R.id.tv_con_05);
		con05.setTypeface(MyApplication.fontTypeface);
		con05.setTextSize(UnitTools.px2sp(context, 20));
		TextView num06 = (TextView) view.findViewById(R.id.tv_num_06);
		num06.setTypeface(MyApplication.fontTypeface);
		num06.setTextSize(UnitTools.px2sp(context, 24));
		TextView t06 = (TextView) view.findViewById(R.id.tv_tt_06);
		t06.setTypeface(MyApplication.fontTypeface);
		t06.setTextSize(UnitTools.px2sp(context, 24));
		TextView notify = (TextView) view.findViewById(R.id.tv_notify);
		notify.setTypeface(MyApplication.fontTypeface);
		notify.setTextSize(UnitTools.px2sp(context, 20));

		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Dismisses only on a release whose y lies above the content view's top; returning
				// true consumes every touch on this view.
				if (popupWindow != null && popupWindow.isShowing()) {
					int top = popupWindow.getContentView().getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < top) {
							popupWindow.dismiss();
						}
					}
				}
				return true;
			}
		});
		ScrollView helpScroll = (ScrollView) view.findViewById(R.id.tv_help);
		view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
				}
				// Returns false even after dismissing, so the key event is still passed on.
				return false;
			}

		});
		return popupWindow;
	}

	public void loadAssets() {
		// DatabaseInitHandler receives the outcome of the download.
		new FileDownloader(RegisterCompleteActivity.this)
		.download(new DatabaseInitHandler(this));
	}


	public void splitDeviceModel(String deviceString) {
		// Splits on single spaces, so a doubled space gives an empty entry and trailing spaces are
		// dropped. Entries are appended, so a second call would add them again.
		String[] parts = Pattern.compile(" ").split(deviceString);
		for (int i = 0; i < parts.length; i++) {
			deviceModelParts.add(parts[i]);
		}

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Same as the back text: a new RegisterActivity is started because the earlier one has
			// finished.
			startActivity(new Intent(RegisterCompleteActivity.this,
					RegisterActivity.class));
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		default:
			break;
		}
		return true;
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Paired analytics session calls; each onResume here is matched by onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
