/*
 * Handles the result of an exchange order on ChageGoodActivity. On success it opens
 * ChangeSuccessActivity with the goods name and the deal number, then closes this screen. Codes
 * 301 and 206 each show their own toast, and other codes show nothing.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.GoodsLoader.GoodsMessageCallback;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class ChageGoodExchangeListener implements GoodsMessageCallback {
	@Override
	public void onSuccess(String json) {
		Intent toChangeSuccess = new Intent(activity.context,
				ChangeSuccessActivity.class);
		toChangeSuccess.putExtra("goodName", activity.goodName);
		// The raw response string is passed on, unparsed, as the deal number.
		toChangeSuccess.putExtra("dealNumber", json);
		activity.startActivity(toChangeSuccess);
		activity.finish();
		activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
		LogUtils.i("xx--", "--onSuccess==-");
	}

	@Override
	public void onError(int code) {

		if (301 == code) {

			MyToastUtils.toastShow(activity.context,
					"资源不足", 20, Toast.LENGTH_SHORT);
		}
		if(code==206){
			MyToastUtils.toastShow(activity.context,
					"提交订单失败", 20, Toast.LENGTH_SHORT);
			LogUtils.i("xx--", "-----数据库错误");		
		}

		
	}

	final ChageGoodActivity activity;
	ChageGoodExchangeListener(ChageGoodActivity act) {
		activity = act;
	}
}
