package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain stand-in for Umeng share's WeChat callback activity. With no WeChat there is nothing to
 * hand back: it finishes at once.
 */
public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Finishes without passing the intent to WeChat's API, which Umeng's activity does.
		finish();
	}
}
