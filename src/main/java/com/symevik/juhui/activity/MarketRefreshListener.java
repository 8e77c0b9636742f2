package com.symevik.juhui.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MarketRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final ScoreMarketActivity marketActivity;

    MarketRefreshListener(final ScoreMarketActivity marketActivity) {
        this.marketActivity = marketActivity;
    }

    @Override
    public void a(final PullToRefreshBase<GridView> refreshView) {
        this.marketActivity.refreshGoods();
    }

    @Override
    public void b(final PullToRefreshBase<GridView> refreshView) {
        this.marketActivity.loadNextPage();
    }
}
