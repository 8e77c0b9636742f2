/*
 * Start screen that shows a guide on first launch and otherwise moves on after a delay. It starts
 * a Umeng update check, and when the "as" flag in the "assets" preferences is 0 it starts a
 * FileDownloader. When isFirstIn is 0 it shows three swipeable images with dot indicators and a
 * to-login control, and records first entry at once. On later launches a background thread waits
 * one second and then sends message 1 to DurationHandler. canEnter starts false, and the to-login
 * click does nothing until it is true.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.MyViewPagerDurationAdapter;
import com.symevik.juhui.network.FileDownloader;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.symevik.juhui.utils.ShareUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import customviews.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class DurationActivity extends Activity {
	Context context;
	private MyViewPager viewPager;
	LinearLayout dotLayout;
	/**
	 * The length of this array sets both the number of pages and the number of dots.
	 */
	int[] imageIds = { R.drawable.img_duration01, R.drawable.img_duration02,
			R.drawable.img_duration03 };
	MyViewPagerDurationAdapter pagerAdapter;
	List<ImageView> dotViews;
	private TextView toLoginView;
	SharedPreferences userPrefs, secretPrefs, firstEnterPrefs, assetsPrefs;
	String userId, secretKey;
	/**
	 * canToLogin defaults to true and is replaced by the "isCanToLogin" extra, which also defaults
	 * to true.
	 */
	boolean canToLogin = true;
	/**
	 * isFirstIn 0 selects the guide pages; assetsFlag 0 starts the download.
	 */
	int isFirstIn = 0, assetsFlag = 0;
	boolean canEnter;
	Handler handler = new DurationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duration);
		// Passing false lets the update check run on any network, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);

		context = this;
		firstEnterPrefs = SharePreferencesUtil.getPreferences(this, "isFirstEnter");
		isFirstIn = firstEnterPrefs.getInt("isFirstIn", 0);
		canToLogin = getIntent().getBooleanExtra("isCanToLogin", true);
		userPrefs = SharePreferencesUtil.getPreferences(this, "uId");
		secretPrefs = SharePreferencesUtil.getPreferences(this, "ScretKey");
		userId = userPrefs.getString("userId", "");
		secretKey = secretPrefs.getString("sk", "");

		assetsPrefs = SharePreferencesUtil.getPreferences(this, "assets");
		assetsFlag = assetsPrefs.getInt("as", 0);

		if (assetsFlag == 0) {
			loadAssets();
			LogUtils.e("area", "ffffffffffffffffffffff");
		}

		bindViews();
		setupPager();
	}

	private void bindViews() {
		viewPager = (MyViewPager) findViewById(R.id.vp_duration_grallery);
		dotLayout = (LinearLayout) findViewById(R.id.lay_duration);
		toLoginView = (TextView) findViewById(R.id.tv_duration_to_login);
	}

	private void setupPager() {
		if (isFirstIn == 0) {
			dotLayout.setVisibility(View.VISIBLE);
			toLoginView.setVisibility(View.VISIBLE);
			toLoginView.setOnClickListener(new ToLoginClickListener());
			// The first-entry flag is saved as soon as the guide is shown, so the next launch
			// skips it even if the guide is not finished.
			ShareUtils.saveIsFirstEnter(this, 1);

			// dotViews must exist before updateDots is called with hasUpdated false, because that
			// call appends to it.
			dotViews = new ArrayList<ImageView>();
			pagerAdapter = new MyViewPagerDurationAdapter(imageIds, this);
			viewPager.setAdapter(pagerAdapter);
			// Passing hasUpdated false builds the dots, with dot 0 marked as current.
			updateDots(imageIds.length, 0, false);
			viewPager.setOnPageChangeListener(new DurationPageListener(this));
		} else {

			// The one-second wait runs on its own thread so the main thread is not blocked;
			// message 1 is sent to DurationHandler afterwards.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1000);
						handler.sendEmptyMessage(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();

		}
	}

	public class ToLoginClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (canEnter) {
				if (canToLogin) {
					Intent intent = new Intent(DurationActivity.this,
							MainActivity.class);
					// The login flag is saved as 0 before MainActivity starts.
					ShareUtils.saveLoginFlag(DurationActivity.this.context, 0);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.left_in, R.anim.right_out);
				} else {
					// When entry is not allowed, a toast asks the user to press back to return to
					// the previous page.
					MyToastUtils.toastShow(DurationActivity.this, "请按返回键返回上一页面",
							20, Toast.LENGTH_SHORT);
				}
			}
		}
	}

	/**
	 * With hasUpdated true it only changes images, and dotViews must already hold length entries.
	 * For example, length 3 and selected 1 marks dot 1 as current and dots 0 and 2 as plain. With
	 * false it creates new dots and always marks dot 0, so calling it twice that way adds a second
	 * set.
	 */
	protected void updateDots(int length, int selected, boolean hasUpdated) {
		for (int position = 0; position < length; position++) {
			if (hasUpdated) {// 动态改变圆点
				if (position == selected) {
					dotViews.get(position).setImageResource(R.drawable.page_now);
				} else {
					dotViews.get(position).setImageResource(R.drawable.page);
				}
			} else {// 第一次
				ImageView dotView = new ImageView(context);
				// Each dot gets 4 pixels of padding on its left and right.
				dotView.setPadding(4, 0, 4, 0);
				if (position == 0) {
					dotView.setImageResource(R.drawable.page_now);
				} else {
					dotView.setImageResource(R.drawable.page);
				}
				dotViews.add(dotView);
				dotLayout.addView(dotView);
			}
		}
	}

	public void loadAssets() {
		FileDownloader fileDownLoader = new FileDownloader(this);
		// DurationDownloadCheckListener holds this activity to handle the result of the download
		// check.
		fileDownLoader.download(new DurationDownloadCheckListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobclickAgent.onResume and onPause are called in pairs so the analytics session follows
		// this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
