/*
 * Reads the stored user id and invite code in onCreate. If either is missing it goes to login and
 * builds nothing. Otherwise it inflates the layout, takes the share controller, binds the views
 * and shows the code. The share button sends the code to WeChat through that controller and
 * reports the result in a toast. The back label and the Back key both leave through goBack.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.symevik.juhui.R;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.tools.ShareTools;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;

/**
 * 邀请有礼
 * 
 * Shows the user's invite code (the code a new user enters as inviter when registering) and
 * shares it. Without a login it opens LoginActivity instead.
 */
public class InvationActivity extends Activity implements View.OnClickListener {
	private Context context;
	private TextView backView, titleView, sendView, codePreText, codeText;
	private ImageView collectView, shareView;
	private Button shareButton;
	private String userId, inviteCode;
	UMSocialService shareController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		context = this;
		// get returns null when the key is absent, and the check below catches that.
		userId = (String) SharePreferencesUtil.Read(context, "uId").get("userId");
		inviteCode = (String) SharePreferencesUtil.Read(context, "oCode").get("onlyCode");
		// Whitespace-only values count as missing too, so both strings must hold visible text for
		// the screen to build.
		if (userId == null || userId.trim().length() == 0
				|| inviteCode == null || inviteCode.trim().length() == 0) {
			startActivity(new Intent(context, LoginActivity.class));
			finish();
			// The return stops onCreate here, so the layout, controller and views are never set up
			// for a screen that is already finishing.
			return;
		}
		setContentView(R.layout.activity_invation);
		// The controller is created only on this path, so share() can rely on it being set.
		shareController = UMServiceFactory.getUMSocialService("com.umeng.share");
		bindViews();
		setupViews();
	}

	private void bindViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		collectView = (ImageView) findViewById(R.id.collect);
		shareView = (ImageView) findViewById(R.id.share);
		codePreText = (TextView) findViewById(R.id.tv_invation_pre);
		codeText = (TextView) findViewById(R.id.tv_invation_code);
		shareButton = (Button) findViewById(R.id.btn_invation_share);
	}

	private void setupViews() {
		sendView.setVisibility(View.INVISIBLE);
		collectView.setVisibility(View.INVISIBLE);
		shareView.setVisibility(View.INVISIBLE);
		backView.setTypeface(MyApplication.fontTypeface);
		titleView.setTypeface(MyApplication.fontTypeface);
		titleView.setText(getResources().getString(R.string.str_invation));
		codePreText.setTypeface(MyApplication.fontTypeface);
		codeText.setTypeface(MyApplication.fontTypeface);
		shareButton.setTypeface(MyApplication.fontTypeface);
		codeText.setText(inviteCode);
		backView.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			goBack();
			break;
		case R.id.btn_invation_share:
			share();
			break;
		default:
			break;
		}
	}

	/**
	 * 分享邀请码（微信）
	 */
	private void share() {
		String title = getResources().getString(R.string.app_name);
		// For a code "ABC123" the text is the str_my_invite_code string followed by a full-width
		// colon and "ABC123".
		String content = getResources().getString(R.string.str_my_invite_code) + "：" + inviteCode;
		// The share content is prepared first, with the app name, ApiConstants.SERVER_URL, null,
		// an empty string and the code text, before postShare sends it.
		ShareTools.weixinShare(context, shareController, title, ApiConstants.SERVER_URL, null, "", content);
		// The callback only shows a toast: a code of 200 means success and any other code shows
		// the failure message.
		shareController.postShare(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {
			@Override
			public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity) {
				if (code == 200) {
					MyToastUtils.toastShow(context, "^^恭喜您，分享成功！", 20, Toast.LENGTH_SHORT);
				} else {
					MyToastUtils.toastShow(context, "分享失败", 20, Toast.LENGTH_SHORT);
				}
			}
		});
	}

	private void goBack() {
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	/**
	 * Every key-up returns true and is consumed; only Back does anything.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			goBack();
			break;
		}
		return true;
	}

	/**
	 * Overrides Activity.onResume without the annotation, and together with onPause it brackets
	 * the analytics session.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
