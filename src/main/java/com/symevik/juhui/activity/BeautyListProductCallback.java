/*
 * Applies one page of product-list results to BeautyListActivity. The type given at construction
 * decides how: 0 is a refresh that replaces the list, and 1 is a load-more that appends to it. In
 * both cases the list view receives the page size and the adapter redraws. On failure the page
 * number goes back through FailedPage.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.network.AdvertApi.ProductListCallback;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

import org.apache.http.HttpStatus;

import java.util.List;

class BeautyListProductCallback implements ProductListCallback {

	@Override
	public void onSuccess(List<RerurnProductVo> products, String info) {
		switch (type) {
		case 0:
			activity.productList.stopRefresh();
			activity.products.clear();
			activity.products.addAll(products);
			break;
		case 1:
			activity.productList.stopLoadMore();
			activity.products.addAll(products);
			break;
		}

		activity.productList.setResultSize(products.size());
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int code) {
		// This runs before the status check, so every failure adjusts the page counter.
		activity.pageNum = FailedPage.end(activity.productList, type, activity.pageNum);
		if (HttpStatus.SC_CREATED == code) {
			// Status 201 clears the saved user id and opens login with flag 1. It then closes this
			// screen and broadcasts the close signal with isclose set to true.
			ShareUtils.saveUserId(activity.context, "");
			MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20,
					Toast.LENGTH_SHORT);
			Intent loginIntent = new Intent(activity.context, LoginActivity.class);
			loginIntent.putExtra("flag", 1);
			activity.startActivity(loginIntent);
			activity.finish();
			activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
			Intent intent = new Intent();
			intent.setAction("com.symevik.juhui.MyCloseSignal");
			intent.putExtra("isclose", true);
			activity.sendBroadcast(intent);
		}
	}

	private final int type;
	final BeautyListActivity activity;

	BeautyListProductCallback(BeautyListActivity activity, int type) {
		this.type = type;
		this.activity = activity;
	}
}
