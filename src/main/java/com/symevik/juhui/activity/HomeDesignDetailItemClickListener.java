/*
 * Opens another HomeDesignDetailActivity for the tapped recommendation. It passes the product id,
 * a fixed index of 10 and the current coordinates when they are known.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.symevik.juhui.R;

import customviews.MyListView;

class HomeDesignDetailItemClickListener implements MyListView.MyOnItemClickListener {
    private final HomeDesignDetailActivity activity;

    HomeDesignDetailItemClickListener(HomeDesignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, Object item) {
        Intent intent = new Intent(activity, HomeDesignDetailActivity.class);
        activity.recommendList.get(position).getProductType();
        // position indexes recommendList directly, so the list must match the rows shown.
        intent.putExtra("productId", activity.recommendList.get(position).getProductId());
        intent.putExtra("index", 10);
        // 0.0 is treated as no fix, so lat and lon are each sent only when non-zero. The opened
        // screen must allow either extra to be missing.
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
