/*
 * Reacts to the answer-reward result on the general detail screen. Code 0 means the answer was
 * recorded: it shows the money won, or a wrong-answer toast when the amount is zero, sets usedUp
 * and locks the commit button. Codes -1 to -5 each show their own toast and change no state, while
 * errors and other codes are ignored.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.BalanceLoader.BalanceCallback;
import com.symevik.juhui.utils.MyToastUtils;

class GeneralDetailRewardListener implements BalanceCallback {

	final GeneralDetailActivity activity;

	GeneralDetailRewardListener(GeneralDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code) {

	}

	@Override
	public void onSuccess(int code, double balance, double amount) {
		switch (code) {
		case 0:
			// An amount of exactly 0 is read as a wrong answer, not as a failed request.
			if (amount != 0) {
				MyToastUtils.toastShow(activity.context, "^^恭喜您，领取成功！本次获得金钱" + amount + "元,分享可以得到更多金钱哦", 20,
						Toast.LENGTH_SHORT);
			} else {
				MyToastUtils.toastShow(activity.context, "你真笨，这都能答错?", 20, Toast.LENGTH_SHORT);
			}
			// The done icon needs the share reward as well, which GeneralDetailShareRewardListener
			// records in shareAble, so whichever reply comes second shows the done icon.
			if (activity.shareAble) {
				activity.answerStateIcon.setImageResource(R.drawable.img_item_done);
			} else {
				activity.answerStateIcon.setImageResource(R.drawable.img_item_midle);
			}

			// GeneralDetailShareRewardListener reads this flag to choose its icon.
			activity.usedUp = true;

			activity.commitButton.setBackgroundColor(activity.getResources()
					.getColor(R.color.btn_answered));
			// The button stops responding to taps, so no further answer can be sent from this
			// screen.
			activity.commitButton.setClickable(false);
			activity.commitButton.setText("机会用完了");
			break;
		case -5:
			MyToastUtils.toastShow(activity.context, "服务已经停止了", 20, Toast.LENGTH_SHORT);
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

		default:
			break;
		}
	}
}
