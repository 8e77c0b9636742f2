/*
 * Opens a new TideGirlDetailActivity for the recommended product tapped in the detail screen's
 * list. It passes the product id, an index of 10 and the current coordinates.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.symevik.juhui.R;

import customviews.MyListView;

class TideGirlItemClickListener implements MyListView.MyOnItemClickListener {
    final TideGirlDetailActivity activity;

    TideGirlItemClickListener(TideGirlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position,
                            Object item) {
        Intent intent = new Intent(activity, TideGirlDetailActivity.class);
        activity.recommendList.get(position).getProductType();
        // position indexes recommendList directly, so it must follow the adapter's order;
        // TideGirlRecommendListener builds that adapter from the same list.
        intent.putExtra("productId", activity.recommendList.get(position).getProductId());
        intent.putExtra("index", 10);
        // A coordinate of exactly 0 is treated as absent, so no lat or lon extra is put for it.
        if (activity.latitude != 0)
            intent.putExtra("lat", activity.latitude);
        if (activity.longitude != 0)
            intent.putExtra("lon", activity.longitude);
        {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }

    }
}
