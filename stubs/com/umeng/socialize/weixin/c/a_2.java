package com.umeng.socialize.weixin.c;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain stand-in for Umeng share's WeChat callback activity under its obfuscated name. With no
 * WeChat there is nothing to hand back: it finishes at once.
 */
public class a_2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
