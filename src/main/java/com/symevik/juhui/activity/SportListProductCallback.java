/*
 * Receives a page of products for the sport list and merges it into the activity's product list.
 * Mode 0 replaces the list and mode 1 appends to it. On error, FailedPage gets the page counter
 * and its result replaces it, and code 201 logs the user out.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.ProductLoaderV2.ProductListListenerV2;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

import java.util.List;

class SportListProductCallback implements ProductListListenerV2 {

	/**
	 * Set by the caller for each request: 0 replaces, 1 appends, and any other value only updates
	 * the result size and the adapter.
	 */
	private final int mode;

	final SportListActivity activity;

	SportListProductCallback(SportListActivity activity, int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onSuccess(List<RerurnProductVo> listBeans,
			String content) {
		switch (mode) {
		case 0:// 初次获得数据
			activity.listView.onRefreshComplete();
			activity.products.clear();
			activity.products.addAll(listBeans);
			break;
		case 1:// 上拉加载
			activity.listView.onLoadComplete();
			activity.products.addAll(listBeans);
			break;
		default:
			break;
		}
		// The size of this page is reported, not the size of the whole list, for example 4 when a
		// short page comes back.
		activity.listView.setResultSize(listBeans.size());
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int code) {
		activity.pageNumber = FailedPage.end(activity.listView, mode, activity.pageNumber);
		if (201 == code) {
			// Clearing the saved user id, opening the login screen, finishing this screen and
			// broadcasting the close signal together end the session.
			ShareUtils.saveUserId(activity.context, "");
			MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认",
					20.0F, Toast.LENGTH_SHORT);
			Intent intent = new Intent(activity.context, LoginActivity.class);
			intent.putExtra("flag", 1);
			activity.startActivity(intent);
			activity.finish();
			activity
					.overridePendingTransition(R.anim.left_in, R.anim.right_out);
			Intent closeIntent = new Intent();
			closeIntent.setAction("com.symevik.juhui.MyCloseSignal");
			closeIntent.putExtra("isclose", true);
			activity.sendBroadcast(closeIntent);
		}
	}

}
