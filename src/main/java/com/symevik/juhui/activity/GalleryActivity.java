/*
 * Full-screen, fixed-orientation image pager. onCreate reads the three extras, builds the pager on
 * MyViewPagerGalleryAdapter, and hands this activity to GalleryPageChangeListener and
 * GalleryTouchListener. Those listeners reach fromSource, answerKey, keyView and startX through
 * package access. keyView starts hidden, so the answer appears only when a listener reveals it.
 * Back closes the screen with the right-in/left-out transition.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.MyViewPagerGalleryAdapter;
import com.symevik.juhui.constants.MyApplication;

import com.umeng.analytics.MobclickAgent;
import java.util.List;

/**
 * Shows the images of the "images" extra full screen. A swipe pages through them and a tap closes
 * the screen. Unless "from" is 1 (a winner's post), the last page also shows the answer given in
 * "answerKey".
 */
public class GalleryActivity extends Activity {
	ViewPager galleryPager;
	TextView keyView;
	List<String> images;
	int fromSource;
	String answerKey;
	/** x of the last touch down, to tell a tap from a swipe */
	float startX;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content is set, so this runs before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		images = getIntent().getStringArrayListExtra("images");
		// When the extra is absent the value is 0, which counts as not coming from a winner's
		// post.
		fromSource = getIntent().getIntExtra("from", 0);
		answerKey = getIntent().getStringExtra("answerKey");
		galleryPager = (ViewPager) findViewById(R.id.vp_gallery);
		keyView = (TextView) findViewById(R.id.tv_key);
		keyView.setTypeface(MyApplication.fontTypeface);
		// INVISIBLE keeps the view's space in the layout while it is hidden.
		keyView.setVisibility(View.INVISIBLE);
		galleryPager.setAdapter(new MyViewPagerGalleryAdapter(images, this));
		galleryPager.setOnPageChangeListener(new GalleryPageChangeListener(this));
		galleryPager.setOnTouchListener(new GalleryTouchListener(this));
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
