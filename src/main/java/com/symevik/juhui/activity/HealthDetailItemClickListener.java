/*
 * Opens another health detail screen for the tapped recommendation, passing its product id, index
 * 10 and the user's location when it is known.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.symevik.juhui.R;

import customviews.MyListView;

class HealthDetailItemClickListener implements MyListView.MyOnItemClickListener {

	final HealthDetailActivity activity;

	HealthDetailItemClickListener(HealthDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(ViewGroup parent, View v, int position, Object baseItem) {
		Intent intent = new Intent(activity, HealthDetailActivity.class);

		activity.recommendList.get(position).getProductType();

		// The position indexes recommendList directly, so the list rows must follow its order.
		intent.putExtra("productId", activity.recommendList.get(position).getProductId());
		intent.putExtra("index", 10);
		// A coordinate of 0 counts as unknown, and the new screen then gets no lat or lon extra.
		if (activity.latitude != 0)
			intent.putExtra("lat", activity.latitude);
		if (activity.longitude != 0)
			intent.putExtra("lon", activity.longitude);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
