/*
 * Opens another general detail page for a tapped recommendation. The intent carries the item's
 * product id, an index of 10, and the current coordinates when they are known.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.symevik.juhui.R;

import customviews.MyListView;

class GeneralDetailItemClickListener implements MyListView.MyOnItemClickListener {

    final GeneralDetailActivity activity;

    GeneralDetailItemClickListener(GeneralDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position,
                            Object item) {
        Intent intent = new Intent();
        activity.recommendList.get(position)
                .getProductType();
        intent.setClass(activity, GeneralDetailActivity.class);

        // position indexes recommendList directly, so the list must match the rows the view shows.
        intent.putExtra("productId", activity.recommendList.get(position)
                .getProductId());
        intent.putExtra("index", 10);
        // A latitude or longitude of 0 is treated as unknown and left out of the intent, and each
        // one is checked on its own.
        if (activity.latitude != 0)
            intent.putExtra("lat", activity.latitude);
        if (activity.longitude != 0)
            intent.putExtra("lon", activity.longitude);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
