/*
 * Applies one page of lucky-draw history results to the activity's list. loadMode 0 is a
 * pull-to-refresh that replaces the whole list, and 1 is a load-more that appends. Either way the
 * result size is reported to the list view, and the adapter is refreshed. On failure the page
 * counter is replaced by whatever FailedPage.end returns for this mode.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.HostoryLucky;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.LogUtils;

import java.util.List;

class HostoryLuckyListener implements LuckyApi.LuckyHistoryCallback {

    final HostoryLuckyActivity activity;

    /**
     * Fixed at construction, so each request needs its own listener built with the mode it was
     * started in.
     */
    private final int loadMode;

    HostoryLuckyListener(HostoryLuckyActivity hostoryLuckyActivity, int mode) {
        activity = hostoryLuckyActivity;
        loadMode = mode;
    }

    @Override
    public void onSuccess(List<HostoryLucky> luckies) {
        switch (loadMode) {
        case 0:
            LogUtils.e("---isFirst", "---------lan----");
            activity.listView.stopRefresh();
            activity.historyLuckys.clear();
            activity.historyLuckys.addAll(luckies);
            break;
        case 1:
            activity.listView.stopLoadMore();
            activity.historyLuckys.addAll(luckies);
            break;
        default:
            break;
        }
        // Runs for any mode, so an unknown mode still reports the size and refreshes without
        // touching the data.
        activity.listView.setResultSize(luckies.size());
        activity.historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorCode) {
        activity.pageNum = FailedPage.end(activity.listView, loadMode, activity.pageNum);
    }
}
