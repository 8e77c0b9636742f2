/*
 * Lets the user pick a birth date and uploads it as epoch milliseconds. On creation it loads the
 * locally stored user from "user.db" under external storage, reads credentials from preferences,
 * and opens a DatePickerDialog seeded from the stored birth time or from fixed defaults. The save
 * button reloads the stored user, works out an age from the selected year, and submits only when
 * the new millisecond string differs from the stored one. The birthYear, birthMonth and birthDay
 * fields are the state shared between seeding, the date listener and saving.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.beans.User;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.XUtilsUnit;

import com.umeng.analytics.MobclickAgent;
import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 完善个人资料--设置生日
 * 
 */
public class SetBirthActivity extends Activity {
	private TextView backView;
	private TextView titleView;
	TextView sendView;
	private Context context;
	private String userId;
	private String secretKey;
	User user;
	/**
	 * The month is zero-based, as Calendar.MONTH and DatePickerDialog both use it.
	 */
	int birthYear, birthMonth, birthDay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 不随传感器旋转
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_birth);
		context = this;
		// 加载用户信息
		loadLocalUser();
		// 加载用户信息
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		// 初始化组件
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		// 设置标题文字
		titleView.setText("设置我的出生日期");
		// 为控件添加监听事件
		backView.setOnClickListener(new ButtonClickListener());
		sendView.setOnClickListener(new ButtonClickListener());
		initBirthDate();
		// The dialog opens right away with the fields that initBirthDate just filled.
		new DatePickerDialog(context, new BirthDateSetListener(this), birthYear, birthMonth, birthDay).show();
	}

	/**
	 * 初始化出生日期
	 */
	private void initBirthDate() {
		// A null or empty stored birth time uses the fixed defaults. Otherwise the stored value is
		// parsed as epoch milliseconds, so a value that is not numeric throws
		// NumberFormatException.
		if (user.getUserBirthTime() == null || user.getUserBirthTime().length() == 0) {
			birthYear = 1990;
			birthMonth = 12;
			birthDay = 12;
		} else {
			long birthTime = Long.parseLong(user.getUserBirthTime());
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(birthTime);
			birthYear = calendar.get(Calendar.YEAR);
			birthMonth = calendar.get(Calendar.MONTH);
			birthDay = calendar.get(Calendar.DAY_OF_MONTH);
		}

	}

	/**
	 * 加载用户信息
	 */
	public void loadLocalUser() {
		// 创建SD卡缓存根目录
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/juhui/db/";
		// 判断文件目录是否存在 不存在就创建
		File dirFile = new File(dir);
		// The cache directory is created before the database is read from it.
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		user = null;
		user = XUtilsUnit.getLocUser(this, "user.db");
		LogUtils.e("uuu---", user.toString());
	}

	public String getBirthTimeMillis() {
		// Only the date and the milliseconds are set, so hour, minute and second come from the
		// moment of the call. Two calls in different seconds give different strings.
		Calendar myCalendar = Calendar.getInstance();
		myCalendar.set(Calendar.YEAR, birthYear);
		myCalendar.set(Calendar.MONTH, birthMonth);
		myCalendar.set(Calendar.DAY_OF_MONTH, birthDay);
		myCalendar.set(Calendar.MILLISECOND, 0);
		LogUtils.e("ccc--", "" + myCalendar.getTime().getTime());
		return myCalendar.getTime().getTime() + "";
	}

	// 自定义控件监听类
	public class ButtonClickListener implements OnClickListener {
		final SetBirthActivity activity = SetBirthActivity.this;
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_back:
				finish();
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				break;
			case R.id.tv_send: // 点击保存按钮，上传生日
				// The age is the difference in calendar years only. A birth year ten years before
				// the current year gives 10, whatever the month and day.
				int userAge = Calendar.getInstance().get(Calendar.YEAR) - birthYear;
				LogUtils.e("szm--", "=========getTimeMillis==============" + getBirthTimeMillis() + "----" + userAge);
				// The user is reloaded so the comparison below uses the stored value as it is now.
				loadLocalUser();
				Map<String, String> params = new HashMap<String, String>();
				params.put("userId", userId);
				params.put("secretKey", secretKey);
				params.put("userBirthTime", getBirthTimeMillis());
				String birthTime = "";
				// A null stored value becomes "", so any selected date is then treated as changed.
				if (user.getUserBirthTime() != null) {
					birthTime = user.getUserBirthTime();
				}
				LogUtils.e("bb---", birthTime);
				// The request is sent only when the date changed. The handler receives this
				// listener and the computed age.
				if (!birthTime.equals(getBirthTimeMillis())) {
					UserApi.submitPerfectInformation(params, new BirthUpdateHandler(this, userAge));
				}
				break;
			}
		}
	}

	/**
	 * 返回键结束页面
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		}
		// Every key-up is consumed, and only back acts.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
