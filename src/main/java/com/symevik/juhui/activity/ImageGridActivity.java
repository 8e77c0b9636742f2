/*
 * Shows a grid of images passed in through the intent, with a done button added at the right of
 * the title bar. The adapter is given the same handler as this activity. Selection changes, item
 * clicks and the done button are handled by separate listener classes that are given this
 * activity. The back text simply finishes the screen.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.ImageGridAdapter;
import com.symevik.juhui.constants.MyApplication;
import com.symevik.juhui.utils.AlbumHelper;
import com.symevik.juhui.utils.ImageItem;

import customviews.ButtonForBar;

import java.util.List;

public class ImageGridActivity extends Activity implements View.OnClickListener {
	/**
	 * Intent key under which the caller puts a serializable List of ImageItem.
	 */
	public static final String IMAGE_LIST_KEY = "imagelist";
	GridView gridView;
	AlbumHelper albumHelper;
	ButtonForBar doneButton;
	ImageGridAdapter imageAdapter;
	List<ImageItem> imageItems;
	private RelativeLayout titleLayout;
	private TextView sureText, backText;
	Handler handler = new ImageGridHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_image_grid);
		sureText = (TextView) findViewById(R.id.tv_sure);
		sureText.setTypeface(MyApplication.fontTypeface);
		backText = (TextView) findViewById(R.id.tv_back);
		backText.setTypeface(MyApplication.fontTypeface);
		backText.setOnClickListener(this);

		titleLayout = (RelativeLayout) findViewById(R.id.lay_tt);
		albumHelper = AlbumHelper.getHelper();
		// init receives the application context rather than this activity.
		albumHelper.init(getApplicationContext());
		// Unchecked cast; getSerializableExtra returns null when the caller did not put the extra.
		imageItems = (List<ImageItem>) getIntent().getSerializableExtra(
				IMAGE_LIST_KEY);
		// Must run after imageItems is set, because the adapter is built from that list.
		initGrid();
		doneButton = new ButtonForBar(this, "", new ImageGridSubmitListener(
				this));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the done button to the right edge of the title layout.
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleLayout.addView(doneButton, lp);
	}

	private void initGrid() {
		gridView = (GridView) findViewById(R.id.gridview);
		// A transparent selector removes the default highlight drawn on touched cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageGridAdapter(this, imageItems, handler);
		gridView.setAdapter(imageAdapter);

		imageAdapter
				.setOnSelectionChangeListener(new ImageGridAdapterListener(this));
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));

	}

	@Override
	public void onClick(View v) {
		this.finish();
	}
}
