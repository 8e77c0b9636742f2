/*
 * Reacts to the answer reward response on the stylish man screen. A zero amount is read as a wrong
 * answer, and after code 0 the use button is locked and the status view shows whether the share
 * reward is also in.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.BalanceLoader.BalanceCallback;
import com.symevik.juhui.utils.MyToastUtils;

/**
 * Handles the answer reward. Only code 0 changes state. The negative codes only show a toast,
 * and onError does nothing.
 */
class StylishManPrizeCallback implements BalanceCallback {

	final StylishManDetailActivity activity;
	
	StylishManPrizeCallback(StylishManDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, double balance, double amount) {
		switch (code) {
		case 0:
			// amount is compared exactly with 0, so any nonzero amount, for example 0.5, gets the
			// success toast with that amount.
			if (amount != 0) {
				MyToastUtils.toastShow(activity.context,
						"^^恭喜您，领取成功！本次获得金钱" + amount + "元,分享可以得到更多金钱哦",
						20.0F, Toast.LENGTH_SHORT);
			} else {
				MyToastUtils.toastShow(activity.context, "你真笨，这都能答错?", 20.0F,
						Toast.LENGTH_SHORT);
			}
			// The status view combines both rewards: done when shareable is already set, otherwise
			// the middle state.
			if (activity.shareable) {
				activity.statusView.setImageResource(R.drawable.img_item_done);
			} else {
				activity.statusView.setImageResource(R.drawable.img_item_midle);
			}
			// useable records that the answer reward has been handled, and the button is then
			// disabled and relabeled so it cannot be pressed again.
			activity.useable = true;
			activity.useButton.setBackgroundColor(activity.getResources().getColor(R.color.btn_answered));
			activity.useButton.setClickable(false);
			activity.useButton.setText("机会用完了");
			break;
		case -1:
			MyToastUtils.toastShow(activity.context, "您的id不合法", 20.0F, Toast.LENGTH_SHORT);
			break;
		case -2:
			MyToastUtils.toastShow(activity.context, "系统已经启动", 20.0F, Toast.LENGTH_SHORT);
			break;
		case -3:
			MyToastUtils.toastShow(activity.context, "您来晚了，产品奖励已经被领完了##", 20.0F, Toast.LENGTH_SHORT);
			break;
		case -4:
			MyToastUtils.toastShow(activity.context, "您已经领取过奖励了，请等待新的产品", 20.0F,
					Toast.LENGTH_SHORT);
			break;
		case -5:
			MyToastUtils.toastShow(activity.context, "服务已经停止了", 20.0F, Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(int errorCode) {
	}

}
