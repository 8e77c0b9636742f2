/*
 * Receives a page of products for the general list screen. Mode 0 clears the shared products list
 * before the page is appended, and any other mode only appends. On error, pageNum is replaced by
 * what FailedPage.end returns, and code 201 signs the user out.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnProductVo;
import com.symevik.juhui.network.ProductLoaderV3.ProductListListenerV3;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

import java.util.List;

class GeneralListCallback implements ProductListListenerV3 {

	private final int mode;
	final GeneralListActivity activity;

	GeneralListCallback(GeneralListActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onError(int code) {
		// This runs for every error code before the 201 check, so pageNum is updated even when the
		// user is then sent to login.
		activity.pageNum = FailedPage.end(activity.listView, mode, activity.pageNum);
		// Code 201 is handled as a login from elsewhere. The saved user id is cleared, login opens
		// with flag 1, this screen finishes and a close broadcast is sent with isclose true.
		if (201 == code) {
			ShareUtils.saveUserId(activity.context, "");
			MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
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

	@Override
	public void onSuccess(List<RerurnProductVo> result, String json) {

		switch (mode) {
		case 0:
			activity.products.clear();
			break;
		default:
			break;
		}
		activity.listView.stopRefresh();

		activity.products.addAll(result);
		// The list view is given the size of this page only, not the total held in products.
		activity.listView.setResultSize(result.size());
		activity.adapter.notifyDataSetChanged();

	}

}
