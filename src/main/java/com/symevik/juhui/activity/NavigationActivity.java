/*
 * Shows the device's latitude and longitude in one text view. onCreate builds the shared title bar
 * and then creates a Baidu LocationClient. The client gets the inner listener, GPS enabled and
 * bd09ll coordinates. The start button is handed to NavigationStartListener with this activity.
 * The inner listener shares the firstLocate flag with that flow. It writes only the first result
 * after the flag is raised, then lowers it, so later results leave the text unchanged. Back,
 * whether the arrow or the hardware key, always runs goBack.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.symevik.juhui.R;
import com.symevik.juhui.constants.MyApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * 定位：点击开始后显示当前点的位置
 */
public class NavigationActivity extends Activity {
	/** True from the start click until the first location result is shown. */
	boolean firstLocate = false;
	LocationClient locationClient;
	private TextView backView, titleView, sendView, locationView;
	private ImageView collectView, shareView;
	private Button startButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this call has
		// to stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation);
		bindViews();
		setupViews();
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new NavigationLocationListener());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		locationClient.setLocOption(option);
	}

	private void bindViews() {
		backView = (TextView) findViewById(R.id.tv_back);
		titleView = (TextView) findViewById(R.id.tv_content);
		sendView = (TextView) findViewById(R.id.tv_send);
		collectView = (ImageView) findViewById(R.id.collect);
		shareView = (ImageView) findViewById(R.id.share);
		locationView = (TextView) findViewById(R.id.tv_navigation_location);
		startButton = (Button) findViewById(R.id.btn_navigation_start);
	}

	private void setupViews() {
		// The layout's title bar carries send, collect and share icons that this screen does not
		// use.
		sendView.setVisibility(View.INVISIBLE);
		collectView.setVisibility(View.INVISIBLE);
		shareView.setVisibility(View.INVISIBLE);
		backView.setTypeface(MyApplication.fontTypeface);
		titleView.setTypeface(MyApplication.fontTypeface);
		titleView.setText(getResources().getString(R.string.str_navigation));
		locationView.setTypeface(MyApplication.fontTypeface);
		startButton.setTypeface(MyApplication.fontTypeface);
		startButton.setOnClickListener(new NavigationStartListener(this));
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	}

	// 定位结果监听器
	public class NavigationLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// The flag check makes one start produce one update, even though the client may keep
			// reporting positions.
			if (firstLocate) {
				firstLocate = false;
				// A fix at latitude 39.9 and longitude 116.4 is shown as "39.9, 116.4".
				locationView.setText(location.getLatitude() + ", " + location.getLongitude());
			}
		}

		@Override
		public void onReceivePoi(BDLocation location) {
		}
	}

	/**
	 * overridePendingTransition is called right after finish so the closing uses the
	 * right_in/left_out animation.
	 */
	private void goBack() {
		finish();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	/**
	 * Returning true marks every key-up as handled, but only the back key does anything.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			goBack();
			break;
		}
		return true;
	}

	protected void onResume() {
		super.onResume();
		// MobclickAgent.onResume and onPause are paired so the analytics session covers exactly
		// the visible time.
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
