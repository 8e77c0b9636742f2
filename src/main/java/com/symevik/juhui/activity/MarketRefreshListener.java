package com.symevik.juhui.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MarketRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final ScoreMarketActivity marketActivity;

    MarketRefreshListener(final ScoreMarketActivity marketActivity) {
        this.marketActivity = marketActivity;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<GridView> refreshView) {
        this.marketActivity.refreshGoods();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<GridView> refreshView) {
        this.marketActivity.loadNextPage();
    }
}
