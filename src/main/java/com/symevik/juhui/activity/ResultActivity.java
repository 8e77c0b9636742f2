/*
 * Opens an edit field prefilled with one profile value taken from the intent's pre_value bundle
 * and records which value it is. The first non-null key among name, mail, age and job wins,
 * setting editIndex to 1, 2, 3 or 4. ResultCloseListener handles the back tap and
 * ResultConfirmListener the send tap.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.constants.MyApplication;
import com.umeng.analytics.MobclickAgent;

public class ResultActivity extends Activity {
	EditText resultEdit;
	Bundle preValues;
	String name, mail, age, job;
	int editIndex;
	private TextView backText, contentText;
	private TextView sendText;
	boolean inputValid = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		backText=(TextView) findViewById(R.id.tv_back);
		backText.setTypeface(MyApplication.fontTypeface);
		contentText=(TextView) findViewById(R.id.tv_content);
		contentText.setTypeface(MyApplication.fontTypeface);
		sendText=(TextView) findViewById(R.id.tv_send);
		sendText.setTypeface(MyApplication.fontTypeface);
		contentText.setText(getResources().getString(R.string.str_edit_page));
		sendText.setText(getResources().getString(R.string.str_commit));
		resultEdit = (EditText) findViewById(R.id.et_result);
		resultEdit.setTypeface(MyApplication.fontTypeface);
		// The intent must carry a pre_value bundle; the reads below assume it is present.
		preValues = getIntent().getBundleExtra("pre_value");
		name = preValues.getString("name");
		mail = preValues.getString("mail");
		age = preValues.getString("age");
		job = preValues.getString("job");
		// If several keys are set, only the first in this order is edited; if none is, editIndex
		// stays 0 and the field stays empty.
		if (name != null) {
			resultEdit.setText(name);
			// Set after the prefill, so an existing longer name still shows in full, while later
			// typing is capped at 10 characters.
			InputFilter[] filters = {
					new InputFilter.LengthFilter(10) };
			resultEdit.setFilters(filters);
			editIndex = 1;
		} else if (mail != null) {
			resultEdit.setText(mail);
			editIndex = 2;
		} else if (age != null) {
			resultEdit.setText(age);
			editIndex = 3;
		} else if (job != null) {
			resultEdit.setText(job);
			editIndex = 4;
		}
		backText.setOnClickListener(new ResultCloseListener(this));
		sendText.setOnClickListener(new ResultConfirmListener(this));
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
