/*
 * Handles the share-reward result on the general detail screen. Code 0 shows the points earned,
 * sets shareAble and redraws the state icon; codes -1 to -5 only show a toast, and failures and
 * other codes do nothing. Together with usedUp from GeneralDetailRewardListener, this flag decides
 * which icon shows.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.ProductShareLoader.ShareCallback;
import com.symevik.juhui.utils.MyToastUtils;

class GeneralDetailShareRewardListener implements ShareCallback {

	final GeneralDetailActivity activity;

	GeneralDetailShareRewardListener(GeneralDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int code) {

	}

	@Override
	public void onSuccess(int code, double balance, double amount) {
		switch (code) {
		case 0:
			MyToastUtils.toastShow(activity.context, "^^恭喜您，分享成功！本次获得" + amount
					+ "积分", 20, Toast.LENGTH_SHORT);
			activity.shareAble = true;
			// The done icon appears only once the answer reward is also in (usedUp); otherwise the
			// half-way icon stays until that reply arrives.
			if (activity.usedUp) {
				activity.answerStateIcon.setImageResource(R.drawable.img_item_done);
			} else {
				activity.answerStateIcon.setImageResource(R.drawable.img_item_midle);
			}
			break;

		case -1:
			MyToastUtils.toastShow(activity.context, "您的id不合法", 20, Toast.LENGTH_SHORT);
			break;
		case -2:
			MyToastUtils.toastShow(activity.context, "系统已经启动", 20, Toast.LENGTH_SHORT);
			break;
		case -3:
			MyToastUtils.toastShow(activity.context, "您来晚了，产品奖励已经被领完了##", 20, Toast.LENGTH_SHORT);
			break;
		case -4:
			MyToastUtils.toastShow(activity.context, "您已经领取过奖励了，请等待新的产品", 20, Toast.LENGTH_SHORT);
			break;
		case -5:
			MyToastUtils.toastShow(activity.context, "服务已经停止了", 20, Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}
}
