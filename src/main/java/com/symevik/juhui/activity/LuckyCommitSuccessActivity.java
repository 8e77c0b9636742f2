/*
 * Shows the result of a successful draw: the prize name and number taken from the "lucky_name" and
 * "lucky_num" intent extras. The on-screen back arrow is hidden, so the user leaves with the
 * hardware back key or with one of two buttons. One opens the user's draw list and the other opens
 * the prize list.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.symevik.juhui.R;
import com.symevik.juhui.constants.MyApplication;

public class LuckyCommitSuccessActivity extends Activity implements OnClickListener{
	private TextView backView;
	private TextView contentView;
	private TextView sendView;
	private TextView flagView;
	private TextView namePrefixView;
	private TextView numPrefixView;
	private TextView luckyNameView;
	private TextView luckyNumberView;
	private Button myListButton;
	private Button continueButton;
	private Context context;
	private String luckyName;
	private String luckyNum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lucky_commit_success);
		context = this;
		// Either extra may be absent, in which case its view is simply given null text.
		luckyNum = getIntent().getStringExtra("lucky_num");
		luckyName = getIntent().getStringExtra("lucky_name");
		initViews();
	}
	
	private void initViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		contentView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		luckyNameView = (TextView) findViewById(R.id.tv_lucky_name);
		luckyNumberView = (TextView) findViewById(R.id.tv_lucky_number);
		myListButton = (Button) findViewById(R.id.btn_my_luckylist);
		continueButton = (Button) findViewById(R.id.btn_continue_lucky);
		flagView = (TextView) findViewById(R.id.tv_flag);
		namePrefixView = (TextView) findViewById(R.id.tv_name_pre);
		numPrefixView = (TextView) findViewById(R.id.tv_num_pre);
		contentView.setTypeface(MyApplication.fontTypeface); 
		myListButton.setTypeface(MyApplication.fontTypeface);
		continueButton.setTypeface(MyApplication.fontTypeface);
		
		contentView.setText(getResources().getString(R.string.lucky_commit));
		flagView.setTypeface(MyApplication.fontTypeface);
		namePrefixView.setTypeface(MyApplication.fontTypeface); 
		luckyNameView.setTypeface(MyApplication.fontTypeface); 
		numPrefixView.setTypeface(MyApplication.fontTypeface); 
		luckyNumberView.setTypeface(MyApplication.fontTypeface);
		
		// The title bar's back and send items are hidden; onKeyUp handles the back key instead.
		backView.setVisibility(View.INVISIBLE);
		sendView.setVisibility(View.INVISIBLE);
		luckyNameView.setText(luckyName);
		luckyNumberView.setText(luckyNum);
		myListButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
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
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen to the Umeng analytics agent; it pairs with the call in onPause.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_my_luckylist:
			// Neither branch finishes this screen, so it stays under the new screen in the back
			// stack.
			startActivity(new Intent(context, MyLuckyListActivity.class));
			break;
		case R.id.btn_continue_lucky:
			// Opens a new prize list instance with the forward slide animation.
			startActivity(new Intent(context, LuckyActivity.class));
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		default:
			break;
		}
	}		

}
