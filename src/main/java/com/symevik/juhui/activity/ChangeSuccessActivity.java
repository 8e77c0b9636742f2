/*
 * Shows the result of an exchange: the good name and deal number from the launching intent, drawn
 * in the app font. The send control in the title bar is hidden. Back and the continue button both
 * finish the activity. The user id and secret key are read from shared preferences when the screen
 * is created.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.utils.SharePreferencesUtil;

public class ChangeSuccessActivity extends Activity implements View.OnClickListener {
	private TextView backView, contentView, sendView, goodNameView,
			dealNumberView, flagView, goodPreView, dealPreView;
	private Button continueButton;
	/**
	 * goodName and dealNumber come from the "goodName" and "dealNumber" intent extras.
	 */
	private String userId, secretKey, goodName, dealNumber;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_success);
		// context is set before the views are built and holds this activity.
		context = this;
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get(
				"sk");
		goodName = getIntent().getStringExtra("goodName");
		dealNumber = getIntent().getStringExtra("dealNumber");
		bindViews();
		setupViews();

	}

	private void bindViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		contentView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);

		goodNameView = (TextView) findViewById(R.id.good_name);
		dealNumberView = (TextView) findViewById(R.id.tv_deal_number);

		continueButton = (Button) findViewById(R.id.btn_continue_change);
		flagView = (TextView) findViewById(R.id.tv_flag);
		goodPreView = (TextView) findViewById(R.id.tv_good_pre);
		dealPreView = (TextView) findViewById(R.id.tv_deal_pre);
	}

	/**
	 * Every label gets MyApplication.fontTypeface, so the font must be loaded before this screen
	 * opens.
	 */
	private void setupViews() {
		backView.setTypeface(MyApplication.fontTypeface);
		contentView.setTypeface(MyApplication.fontTypeface);
		contentView.setText("兑换成功");
		flagView.setTypeface(MyApplication.fontTypeface);
		goodPreView.setTypeface(MyApplication.fontTypeface);
		goodNameView.setTypeface(MyApplication.fontTypeface);
		goodNameView.setText(goodName);
		dealPreView.setTypeface(MyApplication.fontTypeface);
		dealNumberView.setTypeface(MyApplication.fontTypeface);
		dealNumberView.setText(dealNumber);
		continueButton.setTypeface(MyApplication.fontTypeface);
		// INVISIBLE keeps the hidden control's space, so the title layout does not shift.
		sendView.setVisibility(View.INVISIBLE);
		backView.setOnClickListener(this);
		continueButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Back and the continue button both close this screen.
		switch (v.getId()) {
		case R.id.tv_back:
		case R.id.btn_continue_change:
			// The continue button does not start another screen; it only returns to whatever is
			// below in the back stack.
			finish();
			break;
		}
	}
}
