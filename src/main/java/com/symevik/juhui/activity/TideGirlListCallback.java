/*
 * Applies the result of one product-list request to TideGirlListActivity's lv_product, productList
 * and productAdapter. The loadType given at construction picks the mode: 0 replaces the list after
 * a refresh, and 1 appends a page after load-more. On error, pageNum is passed through
 * FailedPage.end. Code 201 then clears the saved user id, opens login and broadcasts the close
 * signal.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.network.ProductLoaderV4;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

import java.util.List;

class TideGirlListCallback implements ProductLoaderV4.ProductListListenerV4 {
    /**
     * 0 means refresh and 1 means load more. Another value skips both branches, but the size is
     * still set and the adapter is still notified.
     */
    private final int loadType;
    final TideGirlListActivity activity;

    TideGirlListCallback(TideGirlListActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(List<RerurnProductVo> productList, String json) {

        switch (loadType) {
            case 0:
                activity.lv_product.stopRefresh();
                activity.productList.clear();
                activity.productList.addAll(productList);
                break;
            case 1:
                activity.lv_product.stopLoadMore();
                activity.productList.addAll(productList);
                break;
        }
        // Only this page's size is reported. For example, a refresh returning 10 items and a
        // load-more returning 4 report 10 and then 4.
        activity.lv_product.setResultSize(productList.size());
        activity.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code) {
        // Settled for every error code, before the 201 branch may finish the activity.
        activity.pageNum = FailedPage.end(activity.lv_product, loadType, activity.pageNum);
        // Code 201 (logged in elsewhere) also sends the user to login.
        if (201 == code) {
            ShareUtils.saveUserId(activity, "");
            MyToastUtils.toastShow(activity, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
            {
                // Login opens with flag 1 before this screen finishes. The close broadcast, with
                // isclose true, is sent after that.
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                loginIntent.putExtra("flag", 1);
                activity.startActivity(loginIntent);
                activity.finish();
                activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                Intent closeIntent = new Intent();
                closeIntent.setAction("com.symevik.juhui.MyCloseSignal");
                closeIntent.putExtra("isclose", true);
                activity.sendBroadcast(closeIntent);
            }

        }
    }
}
