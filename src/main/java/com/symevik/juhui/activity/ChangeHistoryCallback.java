/*
 * Applies one page of exchange history to ChangeHostoryActivity. Type 0 replaces the list and type
 * 1 appends to it; after either, the list view gets the page size and the adapter redraws. On
 * error the page counter goes back through FailedPage. Status 201 then opens the login screen and
 * closes this one.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.DealingGood;
import com.symevik.juhui.network.GoodsLoader.DealingGoodsCallback;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

import org.apache.http.HttpStatus;

import java.util.List;

class ChangeHistoryCallback implements DealingGoodsCallback {

	private final int type;
	final ChangeHostoryActivity activity;
	ChangeHistoryCallback(ChangeHostoryActivity act, int type) {
		this.activity = act;
		this.type = type;
	}

	@Override
	public void onSuccess(List<DealingGood> goods, String json) {
		LogUtils.e("xx--", "==------==good--" + goods.toString());
		
		switch (type) {
		// Only a refresh clears the old items, so a load-more keeps the earlier pages.
		case 0:
			activity.listView.stopRefresh();
			activity.dealingGoods.clear();
			activity.dealingGoods.addAll(goods);
			break;
		case 1:
			activity.listView.stopLoadMore();
			activity.dealingGoods.addAll(goods);
			break;
		}

		activity.listView.setResultSize(goods.size());
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int status) {
		activity.pageNum = FailedPage.end(activity.listView, type, activity.pageNum);
		if (HttpStatus.SC_CREATED == status) {
			MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20,
					Toast.LENGTH_SHORT);
			Intent intent = new Intent(activity.context, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
	}

}
