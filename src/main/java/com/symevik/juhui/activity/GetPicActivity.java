/*
 * Shows the device's image albums as a grid and passes on the result of a child screen started
 * with REQUEST_CODE. onCreate sets up the AlbumHelper singleton with the application context,
 * loads the bucket list and a static add-button bitmap, then builds the grid. loadData must run
 * before initViews because the adapter is created over buckets.
 */
package com.symevik.juhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.GridView;

import com.symevik.juhui.R;
import com.symevik.juhui.adapters.ImageBucketAdapter;
import com.symevik.juhui.utils.AlbumHelper;
import com.symevik.juhui.utils.ImageBucket;

import java.util.List;

public class GetPicActivity extends Activity {
	/**
	 * Decoded again from img_add each time onCreate runs; because it is static, it is shared by
	 * all instances.
	 */
	public static Bitmap addBitmap;


	List<ImageBucket> buckets;

	AlbumHelper albumHelper;

	GridView gridView;
	ImageBucketAdapter bucketAdapter;
	public static final int REQUEST_CODE = 103;
	public static final String IMAGE_LIST_KEY = "imagelist";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_pic);
		albumHelper = AlbumHelper.getHelper();
		albumHelper.init(getApplicationContext());
		loadData();
		initViews();
	}

	private void loadData() {
		buckets = albumHelper.getImagesBucketList(false);
		addBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.img_add);
	}

	private void initViews() {
		gridView = (GridView) findViewById(R.id.gridview);
		bucketAdapter = new ImageBucketAdapter(this, buckets);
		gridView.setAdapter(bucketAdapter);
		gridView.setOnItemClickListener(new GetPicItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case REQUEST_CODE:
				// The returning screen must put an "action" extra. "BACK" keeps this screen open,
				// and "FINISH" passes RESULT_OK up and closes it.
				String action = data
						.getStringExtra("action");
				if (action.equals("BACK")) {

				} else if (action.equals("FINISH")) {
					/** 需要将结果继续返回给上一个activity */
					setResult(RESULT_OK);
					finish();
				}
				break;
			default:
				break;
			}
		}
	}

}
