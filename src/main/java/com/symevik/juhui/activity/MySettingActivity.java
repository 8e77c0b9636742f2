/*
 * Settings screen with a clear-cache prompt, an about page, the address list, a push switch and
 * logout. The notification switch starts from the "isOpen" value in the "setNotify" preferences,
 * where 1 or a missing value means on, and its changes go to NotifySwitchListener. The user id and
 * secret key are re-read on every resume and gate the address entry, which goes to LoginActivity
 * unless both are non-blank. Logout clears the stored account data, resets notification state,
 * opens LoginActivity and broadcasts a close signal.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.tools.DialogUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.ShareUtils;
import com.umeng.message.PushAgent;

public class MySettingActivity extends Activity {
	private LinearLayout clearMemoryLayout, aboutUsLayout, addressLayout;
	private TextView backView, titleView;
	private ImageView collectView, shareView;
	private Button exitButton;
	private Switch notifySwitch;
	private TextView clearView, aboutUsView, addressView, pushView;
	Context context;
	private String userId, secretKey;
	SharedPreferences preferences;
	/**
	 * 1 means notifications are on; any other stored value turns the switch off.
	 */
	int notifyState = 1;
	PushAgent pushAgent;
	private com.symevik.juhui.network.NotificationStore notificationStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		context = this;
		// Created before the views, because the logout branch of SettingsClickListener calls it.
		notificationStore = new com.symevik.juhui.network.NotificationStore(this);
		pushAgent = MyApplication.getInstance().getPushAgent();
		// setContentView must come before bindViews, or its findViewById calls return null.
		setContentView(R.layout.activity_mysetting);
		bindViews();

		setupViews();
		preferences = SharePreferencesUtil.getPreferences(MySettingActivity.this,
				"setNotify");
		// setupViews has already attached the checked-change listener, so setChecked below can
		// invoke NotifySwitchListener when the stored state differs from the layout's initial
		// state.
		notifyState = preferences.getInt("isOpen", 1);
		if (notifyState == 1) {
			notifySwitch.setChecked(true);
		} else {
			notifySwitch.setChecked(false);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so a login made on another screen is seen here.
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
	}

	private void bindViews() {
		clearMemoryLayout = (LinearLayout) findViewById(R.id.layout_clear_memory);
		aboutUsLayout = (LinearLayout) findViewById(R.id.layout_about_us);
		addressLayout = (LinearLayout) findViewById(R.id.layout_address);
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		collectView = (ImageView) findViewById(R.id.collect);
		shareView = (ImageView) findViewById(R.id.share);
		exitButton = (Button) findViewById(R.id.btn_exit);
		notifySwitch = (Switch) findViewById(R.id.switch_one);
		clearView = (TextView) findViewById(R.id.tv_clear);
		aboutUsView = (TextView) findViewById(R.id.tv_us);
		addressView = (TextView) findViewById(R.id.tv_address);
		pushView = (TextView) findViewById(R.id.tv_push);
	}

	private void setupViews() {
		collectView.setVisibility(View.INVISIBLE);
		shareView.setVisibility(View.INVISIBLE);
		backView.setTypeface(MyApplication.fontTypeface);
		titleView.setTypeface(MyApplication.fontTypeface);
		titleView.setText(getResources().getString(R.string.str_edit_setting));
		exitButton.setTypeface(MyApplication.fontTypeface);
		clearView.setTypeface(MyApplication.fontTypeface);
		aboutUsView.setTypeface(MyApplication.fontTypeface);
		addressView.setTypeface(MyApplication.fontTypeface);
		pushView.setTypeface(MyApplication.fontTypeface);
		notifySwitch.setTypeface(MyApplication.fontTypeface);
		// SettingsClickListener keeps no state, so it does not matter which instance handles a
		// click; the switch on the view id picks the action.
		clearMemoryLayout.setOnClickListener(new SettingsClickListener());
		aboutUsLayout.setOnClickListener(new SettingsClickListener());
		addressLayout.setOnClickListener(new SettingsClickListener());
		backView.setOnClickListener(new SettingsClickListener());
		exitButton.setOnClickListener(new SettingsClickListener());
		notifySwitch
				.setOnCheckedChangeListener(new NotifySwitchListener(this));
	}

	public class SettingsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_clear_memory:
				// This branch only builds and shows a dialog from the notify and sure-to-clear
				// strings; nothing is cleared by code in this class.
				DialogUtils
						.createNormalDialog(
								MySettingActivity.this,
								getResources().getString(R.string.str_notify),
								getResources().getString(
										R.string.str_sure_to_clear)).show();
				break;
			case R.id.layout_about_us:
				Intent intent = new Intent(MySettingActivity.this,
						AboutUsActivity.class);
				startActivity(intent);
				MySettingActivity.this.overridePendingTransition(
						R.anim.left_in, R.anim.right_out);
				break;
			case R.id.layout_address:
				// Null, empty and whitespace-only values all count as logged out. If either value
				// is missing, the user goes to LoginActivity with no slide animation.
				if (userId == null || userId.trim().length() == 0
						|| secretKey == null || secretKey.trim().length() == 0) {
					Intent loginIntent = new Intent(MySettingActivity.this,
							LoginActivity.class);
					startActivity(loginIntent);
				} else {
					Intent addressIntent = new Intent(MySettingActivity.this,
							MyReceiveAddressList.class);
					startActivity(addressIntent);
					MySettingActivity.this.overridePendingTransition(
							R.anim.left_in, R.anim.right_out);
				}
				break;
			case R.id.tv_back:
				MySettingActivity.this.finish();
				MySettingActivity.this.overridePendingTransition(
						R.anim.right_in, R.anim.left_out);
				break;
			case R.id.btn_exit:
				// Logout removes the stored id, key, code, ids and city name, sets the login flag
				// to 0 and overwrites the user id with an empty string, all before the login
				// screen opens.
				ShareUtils.deleteId(context);
				ShareUtils.deleteScretKey(context);
				ShareUtils.deleteOnlyCode(context);
				ShareUtils.deleteIds(context);
				ShareUtils.deleteCityName(context);
				notificationStore.resetNotification(2);			
				ShareUtils.saveLoginFlag(context, 0);
				ShareUtils.saveUserId(MySettingActivity.this, "");
				Intent exitIntent = new Intent(MySettingActivity.this,
						LoginActivity.class);
				exitIntent.addCategory(Intent.CATEGORY_HOME);
				// FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing LoginActivity in
				// the task instead of stacking a new one over them. The "flag" extra of 1 is
				// passed along to LoginActivity.
				exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				exitIntent.putExtra("flag", 1);
				startActivity(exitIntent);
				MySettingActivity.this.finish();
				MySettingActivity.this.overridePendingTransition(
						R.anim.left_in, R.anim.right_out);
				// This broadcast is sent after this screen has finished. Receivers registered for
				// com.symevik.juhui.MyCloseSignal get isclose=true.
				Intent intentCloseSignal=new Intent();
				intentCloseSignal.setAction("com.symevik.juhui.MyCloseSignal");
				intentCloseSignal.putExtra("isclose", true);
				sendBroadcast(intentCloseSignal);
				break;
			default:
				break;
			}

		}
	}

}
