/*
 * Receives one page of products for the list screen. The load mode fixed at construction decides
 * how it is merged: 0 ends a refresh and replaces the items, 1 ends a load-more and appends them.
 * Either way the page size goes to the list view and the adapter is notified. On failure the page
 * number is reassigned, and status 201 sends the user back to login.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.ProductRequester;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

import java.util.List;

class FransnanaListResultListener implements ProductRequester.ProductListCallback {

    final FransnanaListActivity activity;


    /**
     * 0 means refresh and 1 means load more. Any other value skips the merge but still reports the
     * size and notifies the adapter.
     */
    private final int loadMode;

    FransnanaListResultListener(FransnanaListActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void onFailure(int statusCode) {
        // The page counter is replaced by what FailedPage.end returns from the list view, the mode
        // and the current page.
        activity.pageNum = FailedPage.end(activity.productList, loadMode, activity.pageNum);
        // 201 means the account is signed in elsewhere: login opens with flag 1, this page
        // finishes, and a close broadcast goes to listening screens.
        if (201 == statusCode) {
            // The stored user id is set to empty before the login screen opens.
            ShareUtils.saveUserId(activity.context, "");
            MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
            Intent intent = new Intent(activity.context, LoginActivity.class);
            intent.putExtra("flag", 1);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
            Intent closeIntent = new Intent();
            closeIntent.setAction("com.symevik.juhui.MyCloseSignal");
            closeIntent.putExtra("isclose", true);
            activity.sendBroadcast(closeIntent);
        }
    }

    @Override
    public void onSuccess(List<RerurnProductVo> list, String jsonStr) {
        switch (loadMode) {
            case 0:
                activity.productList.finishRefresh();
                activity.products.clear();
                activity.products.addAll(list);
                break;
            case 1:
                activity.productList.finishLoadMore();
                activity.products.addAll(list);
                break;
        }
        // The size of this page alone is reported, not the total now held in products.
        activity.productList.setResultSize(list.size());
        activity.productAdapter.notifyDataSetChanged();
    }

}
