/*
 * Handles the share reward response on the sport detail screen. Code 0 marks the share reward as
 * claimed, the negative codes only show a toast, and onFailure does nothing.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.ProductShareLoader.ShareCallback;
import com.symevik.juhui.utils.MyToastUtils;

class SportDetailShareRewardCallback implements ShareCallback {

	final SportDetailActivity activity;
	
	SportDetailShareRewardCallback(SportDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, double balance, double amount) {
		switch (code) {
		case 0:
			MyToastUtils.toastShow(activity.context, "^^恭喜您，分享成功！本次获得" + amount + "积分",
					20.0F, Toast.LENGTH_SHORT);
			// The answer reward callback reads isShareAble. Together with isUseAble here, the icon
			// shows done only once both rewards are claimed, in either order.
			activity.isShareAble = true;
			if (activity.isUseAble) {
				activity.statusIcon.setImageResource(R.drawable.img_item_done);
			} else {
				activity.statusIcon.setImageResource(R.drawable.img_item_midle);
			}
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
		// Any other code, positive or below -5, is ignored without a toast.
		default:
			break;
		}
	}

	@Override
	public void onFailure(int errorCode) {
	}

}
