/*
 * Opens a new FransnanaDetailActivity for the tapped recommendation. It passes the product id, a
 * fixed index of 10 and the activity's coordinates.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.symevik.juhui.R;

import customviews.MyListView;

final class AdProductItemClickListener implements MyListView.MyOnItemClickListener {
	final FransnanaDetailActivity activity;

	AdProductItemClickListener(FransnanaDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void onItemClick(ViewGroup parent, View view, int position, Object item) {
		Intent intent = new Intent(activity, FransnanaDetailActivity.class);
		activity.recommendList.get(position).getProductType();
		// position indexes recommendList directly, with no offset.
		intent.putExtra("productId", activity.recommendList.get(position).getProductId());
		intent.putExtra("index", 10);
		// A coordinate of exactly 0 is treated as unknown and left out of the intent, so the
		// opened screen falls back to its own default for that extra.
		if(activity.latitude!=0){
			intent.putExtra("lat", activity.latitude);
		}
		if(activity.longitude!=0){
			intent.putExtra("lon", activity.longitude);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
