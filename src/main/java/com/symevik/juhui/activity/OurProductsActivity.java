/*
 * Shows the images of one product in a pager. onCreate reads the stored user id and secret key and
 * takes productId from the launching intent. It sends all three as request parameters to
 * AdvertLoader.loadBanners. The answer goes to OurProductsAdvertCallback, which holds this
 * activity. loadImages turns a returned RerurnAdvertVo into the imageUrls list. Back, whether the
 * title arrow or the hardware key, finishes with the right_in/left_out animation.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.network.AdvertLoader;
import com.symevik.juhui.utils.SharePreferencesUtil;

import com.umeng.analytics.MobclickAgent;
import customviews.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The images of one product, opened from a home banner of type 0 with the String extra
 * "productId", in a pager.
 */
public class OurProductsActivity extends Activity implements View.OnClickListener {
	private Context context;
	private TextView backView, contentView, sendView;
	MyViewPager viewPager;
	List<String> imageUrls = new ArrayList<String>();
	private String userId, secretKey, productId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_our_products);
		context = this;
		// The credentials come from two separate preference stores: "uId" under key "userId", and
		// "ScretKey" under key "sk". They are passed on unchanged.
		userId = (String) SharePreferencesUtil.Read(this, "uId").get("userId");
		secretKey = (String) SharePreferencesUtil.Read(this, "ScretKey").get("sk");
		// getStringExtra gives null when the extra is absent, and the HashMap below accepts that
		// null as the productId value.
		productId = getIntent().getStringExtra("productId");
		backView = (TextView) findViewById(R.id.tv_back);
		contentView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		viewPager = (MyViewPager) findViewById(R.id.vp_our_products);
		backView.setTypeface(MyApplication.fontTypeface);
		contentView.setTypeface(MyApplication.fontTypeface);
		contentView.setText(getResources().getString(R.string.our_products_title));
		// The send slot of the shared title bar is hidden because this screen posts nothing.
		sendView.setVisibility(View.INVISIBLE);
		backView.setOnClickListener(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("secretKey", secretKey);
		params.put("productId", productId);
		// The load is asynchronous, so onCreate returns before any image URL is known.
		new AdvertLoader(context).loadBanners(params, new OurProductsAdvertCallback(this));
	}

	/** Replaces imageUrls with the URLs of the product's images, in their order. */
	void loadImages(RerurnAdvertVo advertVo) {
		// The field is reassigned rather than refilled, so any holder of the earlier list keeps
		// the old contents.
		imageUrls = BaseDetailActivity.imageUrls(advertVo);
	}

	@Override
	public void onClick(View v) {
		// Only the back arrow is registered with this listener, so every other id falls to
		// default.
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
		// Every key-up is reported as handled, and only the back key acts.
		return true;
	}
}
