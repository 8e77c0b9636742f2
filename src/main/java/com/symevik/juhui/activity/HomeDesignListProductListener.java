/*
 * Handles product-list replies for HomeDesignListActivity, one instance per request. loadType says
 * whether the request was a refresh or a load-more. A refresh stops the pull indicator and
 * replaces the activity's products list, while a load-more stops the load-more indicator and
 * appends to it. Both then pass the page size to the list view and notify the adapter backed by
 * that same list.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.network.HomeDataLoaderAlt;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

import java.util.List;

class HomeDesignListProductListener implements HomeDataLoaderAlt.ProductListCallbackAlt {
    /**
     * 0 means refresh and replace, 1 means load-more and append. Any other value leaves products
     * unchanged, but the result size and adapter are still updated.
     */
    private final int loadType;
    private final HomeDesignListActivity activity;

    HomeDesignListProductListener(HomeDesignListActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onProductsLoaded(List<RerurnProductVo> products, String jsonResponse) {
        switch (loadType) {
            case 0:
                activity.listView.stopRefresh();
                activity.products.clear();
                activity.products.addAll(products);
                break;
            case 1:
                activity.listView.stopLoadMore();
                activity.products.addAll(products);
                break;
            default:
                break;
        }
        // This is the size of this page, not of the whole list. For example, appending 4 products
        // to 20 passes 4.
        activity.listView.setResultSize(products.size());
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * A failure ends the refresh or load-more of its loadType (see FailedPage). Code 201 also
     * shows a toast that the account logged in elsewhere, sends the user to LoginActivity with
     * flag 1, and finishes this screen.
     */
    @Override
    public void onFailure(int errorCode) {
        activity.pageNum = FailedPage.end(activity.listView, loadType, activity.pageNum);
        if (201 == errorCode) {
            ShareUtils.saveUserId(activity.context, "");
            MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
            Intent loginIntent = new Intent(activity.context, LoginActivity.class);
            loginIntent.putExtra("flag", 1);
            activity.startActivity(loginIntent);
            activity.finish();
            activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);

            // The close broadcast carries isclose true on the MyCloseSignal action, so receivers
            // registered for that action are told to close.
            Intent closeIntent = new Intent();
            closeIntent.setAction("com.symevik.juhui.MyCloseSignal");
            closeIntent.putExtra("isclose", true);
            activity.sendBroadcast(closeIntent);
        }
    }
}
