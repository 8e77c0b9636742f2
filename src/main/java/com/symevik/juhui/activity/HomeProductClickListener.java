/*
 * Opens the detail screen for a tapped item in the home recommendation list. The item is found by
 * its position in the activity's recommendList. The activity's current latitude and longitude are
 * always passed along, even when they are zero.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.symevik.juhui.R;
import com.symevik.juhui.utils.LogUtils;

import customviews.MyListView;

class HomeProductClickListener implements MyListView.MyOnItemClickListener {
    final HomePageActivity activity;

    HomeProductClickListener(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, Object item) {
        Intent intent = new Intent();
        activity.recommendList.get(position).getProductType();
        intent.setClass(activity.context, GeneralDetailActivity.class);
        // The position must be a valid index into recommendList, which HomeRecommendListener
        // replaces whenever a new list arrives.
        intent.putExtra("productId", activity.recommendList.get(position).getProductId());
        intent.putExtra("index", 10);
        intent.putExtra("lat", activity.latitude);
        intent.putExtra("lon", activity.longitude);
        LogUtils.e("pp--", "-containner---myLat-----" + activity.latitude+"----myLon------"+activity.longitude);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
