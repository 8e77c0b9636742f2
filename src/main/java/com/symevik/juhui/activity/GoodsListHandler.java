package com.symevik.juhui.activity;

import com.symevik.juhui.beans.Good;
import com.symevik.juhui.network.GoodsLoader;

import java.util.List;

class GoodsListHandler implements GoodsLoader.GoodsListCallback {
    final ScoreMarketActivity goodsActivity;
    private final int mode;

    GoodsListHandler(final ScoreMarketActivity goodsActivity, final int mode) {
        this.goodsActivity = goodsActivity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(final List<Good> goods, final String json) {
        if (this.mode == 0) {
            this.goodsActivity.goods.clear();
        }
        this.goodsActivity.goods.addAll(goods);
        this.goodsActivity.goodsAdapter.notifyDataSetChanged();
        this.goodsActivity.goodsGrid.onRefreshComplete();
    }

    @Override
    public void onError(final int errorCode) {
        if (this.mode == 1) {
            this.goodsActivity.pageNum--;
        }
        this.goodsActivity.goodsGrid.onRefreshComplete();
    }
}
