/*
 * Shows the user's points on the person center and handles code 201 by logging out: the stored
 * user id is cleared, login opens with flag 1, this screen finishes and a close broadcast goes to
 * other screens.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.ScoreBalanceLoader.ScoreBalanceCallback;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class PointsCallback implements ScoreBalanceCallback {

	final PersonCenterActivity activity;
	
	PointsCallback(PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int resultCode) {
		// Error codes other than 201 are ignored and leave the points text unchanged.
		if (201 == resultCode) { // 账号在其他地方登录
			ShareUtils.saveUserId(activity.context, "");
			MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
			Intent intent = new Intent(activity.context, LoginActivity.class);
			intent.putExtra("flag", 1);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
			Intent closeIntent = new Intent(); // 关闭其他界面
			closeIntent.setAction("com.symevik.juhui.MyCloseSignal");
			closeIntent.putExtra("isclose", true);
			activity.sendBroadcast(closeIntent);
		}
	}

	/**
	 * The score is cast to int, which drops any fraction; for example 12.9 is shown as 12 followed
	 * by the points label.
	 */
	@Override
	public void onSuccess(double score) {
		// 置入个人信息数据
		activity.scoreShowText.setText((int) score + "积分");
	}

}
