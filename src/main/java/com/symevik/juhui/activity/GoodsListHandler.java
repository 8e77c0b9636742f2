/*
 * Receives one page of goods for ScoreMarketActivity and merges it into the activity's goods list.
 * It then refreshes the adapter and ends the grid's pull-to-refresh state. Mode 0 replaces the
 * list and mode 1 appends to it.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.Good;
import com.symevik.juhui.network.GoodsLoader;

import java.util.List;

class GoodsListHandler implements GoodsLoader.GoodsListCallback {
    final ScoreMarketActivity activity;
    private final int mode;

    GoodsListHandler(final ScoreMarketActivity activity, final int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(final List<Good> goods, final String json) {
        // With 30 items shown and 10 arriving, mode 0 leaves 10 and mode 1 leaves 40.
        if (this.mode == 0) {
            this.activity.goods.clear();
        }
        this.activity.goods.addAll(goods);
        this.activity.goodsAdapter.notifyDataSetChanged();
        this.activity.goodsGrid.onRefreshComplete();
    }

    @Override
    public void onError(final int errorCode) {
        // A failed mode 1 load steps pageNum back by one, for example from 3 to 2. Mode 0 leaves
        // it untouched, and the refresh state is ended either way.
        if (this.mode == 1) {
            this.activity.pageNum--;
        }
        this.activity.goodsGrid.onRefreshComplete();
    }
}
