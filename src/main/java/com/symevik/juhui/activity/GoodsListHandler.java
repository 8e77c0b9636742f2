package com.symevik.juhui.activity;

import com.symevik.juhui.beans.Good;
import com.symevik.juhui.network.GoodsLoader;

import java.util.List;

class GoodsListHandler implements GoodsLoader.GoodsListCallback {
    final ScoreMarketActivity goodsActivity;
    private final int requestPage;

    GoodsListHandler(final ScoreMarketActivity goodsActivity, final int requestPage) {
        this.goodsActivity = goodsActivity;
        this.requestPage = requestPage;
    }

    @Override
    public void onSuccess(final List<Good> response, final String totalPage) {
        if (this.requestPage == 0) {
            this.goodsActivity.goods.clear();
        }
        this.goodsActivity.goods.addAll(response);
        this.goodsActivity.goodsAdapter.notifyDataSetChanged();
        this.goodsActivity.goodsGrid.onRefreshComplete();
    }

    @Override
    public void onError(final int error_code) {
        if (this.requestPage == 1) {
            this.goodsActivity.pageNum--;
        }
        this.goodsActivity.goodsGrid.onRefreshComplete();
    }
}
