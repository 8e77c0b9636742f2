package com.symevik.juhui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MarketItemClickListener implements AdapterView.OnItemClickListener {

    final ScoreMarketActivity itemActivity;

    MarketItemClickListener(final ScoreMarketActivity itemActivity) {
        this.itemActivity = itemActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent intent = new Intent(this.itemActivity.activityContext, GoodDetailActivity.class);
        intent.putExtra("goodId", this.itemActivity.goods.get(position).getGoodsId());
        this.itemActivity.startActivity(intent);
    }
}
