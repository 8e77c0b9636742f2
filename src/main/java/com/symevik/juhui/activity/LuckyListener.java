/*
 * Applies one page of prize-list results to the lucky-draw screen. Mode 0 is a refresh that
 * replaces the list, and mode 1 is a load-more that appends. The result size is reported to the
 * list view, and the adapter is refreshed. On failure the page number is updated through
 * FailedPage.end. Code 201 then sends the user to login and closes this screen.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.MyToastUtils;

import java.util.List;

class LuckyListener implements LuckyApi.PrizeListCallback {

    final LuckyActivity activity;

    /**
     * Chosen when the request starts and fixed for this listener, so refresh and load-more each
     * need their own instance.
     */
    private final int loadMode;

    LuckyListener(LuckyActivity luckyActivity, int mode) {
        activity = luckyActivity;
        loadMode = mode;
    }

    @Override
    public void onSuccess(List<Prize> prizes, String json) {
        switch (loadMode) {
        case 0:
            activity.listView.stopRefresh();
            activity.prizes.clear();
            activity.prizes.addAll(prizes);
            break;
        case 1:
            activity.listView.stopLoadMore();
            activity.prizes.addAll(prizes);
            break;
        default:
            break;
        }
        // A short page size lets the list view know there may be no more pages.
        activity.listView.setResultSize(prizes.size());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorCode) {
        // The page number is fixed first so it is consistent even when the screen is about to
        // close for 201.
        activity.pageNum = FailedPage.end(activity.listView, loadMode, activity.pageNum);
        if (201 == errorCode) {
            MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
            Intent intent = new Intent(activity.context, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }
}
