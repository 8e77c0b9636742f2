/*
 * Opens GoodDetailActivity for the tapped goods cell, passing the goods id as the "goodId" extra.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MarketItemClickListener implements AdapterView.OnItemClickListener {

    final ScoreMarketActivity activity;

    MarketItemClickListener(final ScoreMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent intent = new Intent(this.activity.activityContext, GoodDetailActivity.class);
        // The position indexes activity.goods directly, so the grid's adapter must show that same
        // list in the same order.
        intent.putExtra("goodId", this.activity.goods.get(position).getGoodsId());
        this.activity.startActivity(intent);
    }
}
