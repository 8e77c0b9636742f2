/*
 * Merges one page of product search results into SearchActivty. Request type 0 is a fresh search
 * that ends pull-to-refresh and replaces the products; type 1 ends load-more and appends. Either
 * way the list is told the page size and the adapter is refreshed. On failure the page number is
 * recomputed through FailedPage.end, and code 201 sends the user to LoginActivity and closes the
 * search.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.network.ProductListLoader;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

import java.util.List;

class SearchResultHandler implements ProductListLoader.ProductListCallback {
    final SearchActivty resultActivity;
    private final int requestType;

    SearchResultHandler(final SearchActivty resultActivity, final int requestType) {
        this.resultActivity = resultActivity;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(final List<RerurnProductVo> response, final String json) {
        // With 20 products shown and 10 arriving, type 0 leaves 10 and type 1 leaves 30. Any other
        // type changes no data but still sets the result size and refreshes the adapter.
        switch (this.requestType) {
        case 0:
            LogUtils.e("---isFirst", "---------lan----");
            this.resultActivity.searchList.onRefreshComplete();
            this.resultActivity.products.clear();
            this.resultActivity.products.addAll(response);
            break;
        case 1:
            LogUtils.e("---isFirst", "---------load----");
            this.resultActivity.searchList.onLoadComplete();
            this.resultActivity.products.addAll(response);
            break;

        }
        // setResultSize receives the size of this page, not of the whole merged list.
        this.resultActivity.searchList.setResultSize(response.size());
        this.resultActivity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(final int code) {
        // pageNum is reassigned before the code is examined, so every failure code updates it.
        this.resultActivity.pageNum = FailedPage.end(this.resultActivity.searchList, this.requestType,
                this.resultActivity.pageNum);
        switch (code) {
        case 201:
            MyToastUtils.toastShow(this.resultActivity, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
            final Intent intent = new Intent(this.resultActivity, LoginActivity.class);
            this.resultActivity.startActivity(intent);
            this.resultActivity.finish();
            this.resultActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
            break;
        }
    }
}
