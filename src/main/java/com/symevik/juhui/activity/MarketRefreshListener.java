/*
 * Connects the pull-to-refresh grid of ScoreMarketActivity to its loading methods. Pulling down
 * calls refreshGoods and pulling up calls loadNextPage; nothing else is done in the listener.
 */
package com.symevik.juhui.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MarketRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final ScoreMarketActivity activity;

    MarketRefreshListener(final ScoreMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<GridView> refreshView) {
        this.activity.refreshGoods();
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<GridView> refreshView) {
        this.activity.loadNextPage();
    }
}
