/*
 * Static help screen. onCreate sets up a portrait window with no title, applies the app font to
 * the title bar and the text, hides the send slot, and wires only the back label. The back label
 * and the Back key both finish the screen with the same right-in/left-out transition, and the
 * analytics session follows onResume and onPause.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.constants.MyApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * The "说明" page of the product lists and the search: a title bar and a fixed text. It takes no
 * extras.
 */
public class InstructionActivity extends Activity implements View.OnClickListener {
	private TextView backView, contentView, sendView, instructionView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must be requested before setContentView, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instruction);
		backView = (TextView) findViewById(R.id.tv_back);
		contentView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		instructionView = (TextView) findViewById(R.id.tv_instruction);
		backView.setTypeface(MyApplication.fontTypeface);
		contentView.setTypeface(MyApplication.fontTypeface);
		instructionView.setTypeface(MyApplication.fontTypeface);
		contentView.setText(getResources().getString(R.string.instruction_title));
		// INVISIBLE hides the send slot but keeps its space, so the title bar layout stays the
		// same as on other screens.
		sendView.setVisibility(View.INVISIBLE);
		// Only the back label gets a listener, so onClick only ever sees tv_back.
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		default:
			break;
		}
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
		// true consumes every key-up event, not only Back.
		return true;
	}
}
