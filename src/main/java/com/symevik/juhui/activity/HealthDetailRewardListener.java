/*
 * Reacts to the answer-reward result on the health detail screen, as GeneralDetailRewardListener
 * does, but using isShareAble, isUseAble and statusIcon. Code 0 shows the money won, or a
 * wrong-answer toast when the reward is zero, sets isUseAble and locks the commit button. Codes -1
 * to -5 only show a toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.BalanceLoader.BalanceCallback;
import com.symevik.juhui.utils.MyToastUtils;

class HealthDetailRewardListener implements BalanceCallback {

	final HealthDetailActivity activity;

	HealthDetailRewardListener(HealthDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int resultCode) {

	}

	@Override
	public void onSuccess(int code, double balance, double reward) {

		switch (code) {
		case 0:
			// A reward of exactly 0 is read as a wrong answer, not a failed request.
			if (reward != 0) {
				MyToastUtils.toastShow(activity.context, "^^恭喜您，领取成功！本次获得金钱" + reward + "元,分享可以得到更多金钱哦", 20,
						Toast.LENGTH_SHORT);
			} else {
				MyToastUtils.toastShow(activity.context, "你真笨，这都能答错?", 20, Toast.LENGTH_SHORT);
			}
			// The done icon needs the share reward too, which HealthDetailShareRewardListener
			// records in isShareAble.
			if (activity.isShareAble) {
				activity.statusIcon.setImageResource(R.drawable.img_item_done);
			} else {
				activity.statusIcon.setImageResource(R.drawable.img_item_midle);
			}

			// The share reward listener reads this flag to choose its icon, so either order of
			// replies ends on the done icon.
			activity.isUseAble = true;

			activity.commitButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.btn_answered));
			// The button is disabled and relabelled, so no further answer can be sent from this
			// screen.
			activity.commitButton.setClickable(false);
			activity.commitButton.setText("机会用完了");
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
