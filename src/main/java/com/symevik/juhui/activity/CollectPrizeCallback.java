/*
 * Applies one page of collected prizes to the collect screen: mode 0 replaces the list after a
 * refresh, mode 1 appends after a load-more, and the adapter is told to redraw. Every error passes
 * the page number through FailedPage.end, and code 201 also shows a toast saying the account was
 * used elsewhere.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.Prize;
import com.symevik.juhui.network.ProductListLoader2.PrizeCallback;
import com.symevik.juhui.utils.MyToastUtils;

import java.util.List;

class CollectPrizeCallback implements PrizeCallback {

	final MyCollectActivity activity;
	
	private final int mode;
	
	CollectPrizeCallback(MyCollectActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public void onSuccess(List<Prize> prizeList, String json) {
		switch (mode) {
		case 0: // 刷新
			activity.listView.onRefreshComplete();
			activity.prizes.clear();
			activity.prizes.addAll(prizeList);
			break;
			
		case 1: // 加载更多
			activity.listView.onLoadComplete();
			activity.prizes.addAll(prizeList);
			break;
		}
		
		activity.listView.setResultSize(prizeList.size());
		activity.prizeAdapter.notifyDataSetChanged();
		
	}

	@Override
	public void onError(int errorCode) {  // 账号在其他地方登录
		// This runs for every error code, 201 included, so the page number is settled before the
		// screen may be left.
		activity.pageNum = FailedPage.end(activity.listView, mode, activity.pageNum);
		// Code 201 also opens the login in place of this screen.
		if (201 == errorCode) {
			MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20,
					Toast.LENGTH_SHORT);
			// This path opens login without a flag extra, keeps the stored user id and sends no
			// close broadcast.
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
	}

	
}
