/*
 * Opens another detail screen for the product tapped in the recommendation list. It passes the
 * product id, a fixed index of 10 and the current coordinates, then plays a slide animation.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.symevik.juhui.R;

import customviews.MyListView;

class BeautyItemClickListener implements MyListView.MyOnItemClickListener {
    final BeautyDetailActivity activity;

    BeautyItemClickListener(BeautyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, Object item) {
        Intent intent = new Intent(activity, BeautyDetailActivity.class);
        activity.recommendList.get(position).getProductType();
        intent.putExtra("productId", activity.recommendList.get(position).getProductId());
        intent.putExtra("index", 10);
        // A coordinate of exactly 0.0 is treated as unknown and its extra is left out, so the
        // opened screen gets no lat or lon key.
        if (activity.latitude != 0.0) {
            intent.putExtra("lat", activity.latitude);
        }
        if (activity.longitude != 0.0) {
            intent.putExtra("lon", activity.longitude);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
