/*
 * Opens a new stylish man detail screen for the tapped recommendation with its product id, index
 * 10 and any known coordinates.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.symevik.juhui.R;

import customviews.MyListView;

/**
 * 处理列表点击监听
 * 
 *
 */
class StylishManItemClickListener implements MyListView.MyOnItemClickListener {

	final StylishManDetailActivity activity;

	StylishManItemClickListener(StylishManDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(ViewGroup parent, View view, int position,
			Object item) {
		Intent intent = new Intent(activity, StylishManDetailActivity.class);
		activity.recommendList.get(position)
				.getProductType();
		// position indexes recommendList directly, so the list view must show that list in the
		// same order.
		intent.putExtra("productId",
				activity.recommendList.get(position).getProductId());
		intent.putExtra("index", 10);
		// Zero coordinates count as unknown and are not passed.
		if (activity.latitude != 0)
			intent.putExtra("lat", activity.latitude);
		if (activity.longitude != 0)
			intent.putExtra("lon", activity.longitude);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

}
