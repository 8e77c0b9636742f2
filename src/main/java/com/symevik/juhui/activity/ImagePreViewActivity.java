/*
 * Shows one image full screen and closes when it is tapped. The "big" intent extra is either an
 * image address loaded through BitmapUtils or "-1", which means the stored portrait choice; its
 * index is read from preferences and looked up in PotraitChooseActivity.portraitResIds.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.symevik.juhui.R;
import com.symevik.juhui.constants.ApiConstants;
import com.symevik.juhui.utils.SharePreferencesUtil;
import com.umeng.analytics.MobclickAgent;

public class ImagePreViewActivity extends Activity {
	public static BitmapUtils bitmapUtils;
	private String bigImageUrl;
	private ImageView bigImage;
	private int portraitLoc = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pre_view);
		// Stored portrait index; -1 means none, and any other value is used directly as an index
		// into portraitResIds.
		portraitLoc = (Integer) SharePreferencesUtil.Read(this, "potrait_loc").get(
				"p_loc");
		bigImageUrl = getIntent().getStringExtra("big");

		// Static, so each creation replaces the shared instance; it uses the same cache directory
		// as the home screen.
		bitmapUtils = new BitmapUtils(this,
				ApiConstants.PICTURES_ROOT_DIR + "/fch/image");
		bitmapUtils.configDefaultLoadingImage(R.drawable.ic_launcher);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_launcher);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bigImage = (ImageView) findViewById(R.id.big_image);
		// The local resource is used only when the extra is "-1" and an index is stored; every
		// other case passes the string to display, "-1" included.
		if (bigImageUrl.equals("-1") && portraitLoc != -1) {
			bigImage.setImageResource(PotraitChooseActivity.portraitResIds[portraitLoc]);
		} else {
			bitmapUtils.display(bigImage, bigImageUrl);
		}
		bigImage.setOnClickListener(new ImagePreviewCloseListener(this));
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
