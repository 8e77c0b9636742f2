/*
 * Opens another SpecialtyDetailActivity for the recommended product that was tapped, looking it up
 * by position in the activity's recommendList.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.symevik.juhui.R;

import customviews.MyListView;

class SpecialtyItemClickListener implements MyListView.MyOnItemClickListener {
    final SpecialtyDetailActivity activity;

    SpecialtyItemClickListener(SpecialtyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, Object item) {
                // The new page is a fresh instance of this same activity class, stacked on top of
                // the current one.
                Intent intent = new Intent(activity, SpecialtyDetailActivity.class);
                activity.recommendList.get(position).getProductType();
                intent.putExtra("productId", activity.recommendList.get(position).getProductId());
                // index is always 10 for pages opened from the recommendation list.
                intent.putExtra("index", 10);
                // A coordinate of exactly 0.0 is treated as unknown and left out of the intent, so
                // the next page gets no lat or lon extra for it.
                if (activity.latitude != 0.0) intent.putExtra("lat", activity.latitude);
                if (activity.longitude != 0.0) intent.putExtra("lon", activity.longitude);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
