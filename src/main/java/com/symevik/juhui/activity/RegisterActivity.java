/*
 * Collects a phone number and a text-message code as the first registration step. Tapping the
 * get-code button checks the phone and sends a request through MessageCodeLoader, with
 * SmsCodeResultListener receiving the reply. The next button hands the trimmed phone and code to
 * RegisterCompleteActivity and finishes this screen, but only when both fields pass checkInput and
 * expectedMd5 has been given a value. SmsCountDownTimer relabels the get-code button with the
 * seconds left and turns it back on when the time runs out.
 */
package com.symevik.juhui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.MessageCodeLoader;
import com.symevik.juhui.utils.ConnectityUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.StringUtils;

import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class RegisterActivity extends Activity {
	private EditText phoneEdit, keyEdit;
	Button getKeyButton;
	private Button nextButton;//进行下一步
	private TextView backView, contentView;
	private Context context;
	private ImageView collectImage, shareImage;
	//用于倒计时
	SmsCountDownTimer countTimer;
	/**
	 * Starts as null, so the next step only shows a toast until this field has been given a value,
	 * whatever code the user types.
	 */
	String expectedMd5;
	private boolean netConnected;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		context = RegisterActivity.this;
		// A 60 000 ms span ticking every 1000 ms, built once per activity; constructing it does
		// not start the countdown.
		countTimer = new SmsCountDownTimer(60 * 1000, 1000);
		initViews();
		setupViews();
	}
	/**
	 * 初始化控件
	 */
	private void initViews(){
		phoneEdit = (EditText) findViewById(R.id.et_phone_rg);
		keyEdit = (EditText) findViewById(R.id.et_key_rg);
		nextButton = (Button) findViewById(R.id.btn_next);
		getKeyButton = (Button) findViewById(R.id.btn_getkey);
		backView = (TextView) findViewById(R.id.tv_back);
		contentView = (TextView) findViewById(R.id.tv_content);
		collectImage = (ImageView) findViewById(R.id.collect);
		shareImage = (ImageView) findViewById(R.id.share);
	}
	/**
	 * 设置控件
	 */
	private void setupViews(){
		collectImage.setVisibility(View.INVISIBLE);
		shareImage.setVisibility(View.INVISIBLE);
		backView.setTypeface(MyApplication.fontTypeface);
		contentView.setTypeface(MyApplication.fontTypeface);
		contentView.setText(getResources().getString(R.string.str_register2));
		phoneEdit.setTypeface(MyApplication.fontTypeface);
		keyEdit.setTypeface(MyApplication.fontTypeface);
		nextButton.setTypeface(MyApplication.fontTypeface);
		getKeyButton.setTypeface(MyApplication.fontTypeface);
		nextButton.setOnClickListener(new ButtonClickListener());
		getKeyButton.setOnClickListener(new ButtonClickListener());
		backView.setOnClickListener(new ButtonClickListener());
	}
	/**
	 * 自定义按钮点击监听
	 */
	public class ButtonClickListener implements View.OnClickListener{
		final RegisterActivity activity = RegisterActivity.this;

		@Override
		public void onClick(View v) {
			// Refreshed on every click, but only the get-code branch reads it.
			netConnected = ConnectityUtils.isNetConnected(RegisterActivity.this);
			switch (v.getId()) {
			case R.id.btn_next://下一步按钮
				if (checkInput()) {
					// a code was sent to this phone; the server checks it when the user registers
					if (expectedMd5 != null) {
						Intent intent = new Intent(RegisterActivity.this,
								RegisterCompleteActivity.class);
						// Both values are trimmed the same way checkInput validated them, so the
						// next screen gets exactly what passed the checks.
						intent.putExtra("phone", phoneEdit.getText().toString().trim());
						intent.putExtra("messageCode", keyEdit.getText().toString().trim());
						startActivity(intent);
						// This screen finishes itself here, which is why RegisterCompleteActivity
						// has to start a fresh RegisterActivity when the user goes back.
						finish();
						overridePendingTransition(R.anim.left_in, R.anim.right_out);
					} else {
						MyToastUtils.toastShow(RegisterActivity.this, "请核实信息是否正确", 20, Toast.LENGTH_SHORT);
					}
				}
				break;
			case R.id.btn_getkey://获取验证码按钮
				// Turned off at once so repeated taps cannot send several requests; every failing
				// branch below turns it back on, while the request branch leaves it off.
				getKeyButton.setClickable(false);
				if (netConnected) {
					// The empty case is caught here first, so checkPhone's own empty-phone branch
					// is never reached from this path.
					if (phoneEdit.getText().toString().trim().length() != 0) {
						if (checkPhone()) {
							Map<String, String> params = new HashMap<String, String>();
							params.put("telephone", phoneEdit.getText()
									.toString().trim());
							params.put("messageType", "0");
							new MessageCodeLoader(RegisterActivity.this)
									.fetchMessageCode(params,
											new SmsCodeResultListener(this));
						} else {
							getKeyButton.setClickable(true);
						}
					} else {
						MyToastUtils.toastShow(RegisterActivity.this, "请先输入手机号", 20, Toast.LENGTH_SHORT);
						getKeyButton.setClickable(true);
					}


				}else{
					MyToastUtils.toastShow(RegisterActivity.this, "请检查网络连接", 20, Toast.LENGTH_SHORT);
					getKeyButton.setClickable(true);
				}
				break;
			case R.id.tv_back://返回按钮
				finish();
				overridePendingTransition(R.anim.right_in, R.anim.left_out);
				break;
			default:
				break;
			}
		}

	}


	//判断输入框内容
	public boolean checkInput() {
		// Checks in a fixed order: phone present, phone format by StringUtils.isPhoneNumberValid,
		// then code present. It toasts only the first failure and returns true when all three
		// pass. The code's content is not compared with anything here.
		boolean checkResult = false;
		if (phoneEdit.getText().toString().trim() == null
				|| phoneEdit.getText().toString().trim().length() == 0) {
			MyToastUtils.toastShow(RegisterActivity.this, "请输入手机号", 20, Toast.LENGTH_SHORT);
		} else if (!StringUtils.isPhoneNumberValid(phoneEdit.getText().toString().trim())) {
			MyToastUtils.toastShow(RegisterActivity.this, "手机号格式错误", 20, Toast.LENGTH_SHORT);
		}else if (keyEdit.getText().toString().trim() == null
				|| keyEdit.getText().toString().trim().length() == 0) {
			MyToastUtils.toastShow(RegisterActivity.this, "请输入验证码", 20, Toast.LENGTH_SHORT);
		}else {
			checkResult = true;
		}
		return checkResult;
	}
	public boolean checkPhone() {
		// The same phone checks as checkInput without the code field, used before a code is
		// requested.
		boolean checkFlag = false;
		if (phoneEdit.getText().toString().trim().length() == 0) {
			MyToastUtils.toastShow(RegisterActivity.this, "请输入手机号", 20, Toast.LENGTH_SHORT);
		} else if (!StringUtils.isPhoneNumberValid(phoneEdit.getText()
				.toString().trim())) {
			MyToastUtils.toastShow(RegisterActivity.this, "手机号格式错误", 20, Toast.LENGTH_SHORT);
		} else {
			checkFlag = true;
		}
		return checkFlag;
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		default:
			break;
		}
		// Returning true consumes every key-up; back closes the screen with the reverse slide
		// animation.
		return true;
	}
	class SmsCountDownTimer extends CountDownTimer {
		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			getKeyButton.setClickable(false);
			// Whole seconds by integer division, e.g. 59 500 ms left shows 59 and 999 ms left
			// shows 0.
			getKeyButton.setText(millisUntilFinished / 1000 + "");
			getKeyButton.setEnabled(false);
		}
		@Override
		public void onFinish() {
			// Restores the label and both flags that onTick and the click handler turned off.
			getKeyButton.setText("获取验证码");
			getKeyButton.setClickable(true);
			getKeyButton.setEnabled(true);
		}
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
