/*
 * Handles the server reply to claiming the share reward on a detail page, in parallel with the
 * answer-reward handler. Statuses -5 to -1 only show a toast, and other codes and failures do
 * nothing. Status 0 shows the points gained, sets shareable and picks the icon from usable, so
 * whichever reward arrives second shows the done icon.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.ProductShareLoader;
import com.symevik.juhui.utils.MyToastUtils;

class FransnanaDetailShareRewardListener implements ProductShareLoader.ShareCallback {

    final FransnanaDetailActivity activity;

    FransnanaDetailShareRewardListener(FransnanaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorNum) {

    }

    @Override
    public void onSuccess(int status, double balance,
                          double amount) {
        // The negative codes and their messages are the same as in the answer-reward handler.
        switch (status) {
            case -5:
                MyToastUtils.toastShow(activity.context, "服务已经停止了", 20, Toast.LENGTH_SHORT);
                break;
            case -4:
                MyToastUtils.toastShow(activity.context, "您已经领取过奖励了，请等待新的产品", 20, Toast.LENGTH_SHORT);
                break;
            case -3:
                MyToastUtils.toastShow(activity.context, "您来晚了，产品奖励已经被领完了##",
                        20, Toast.LENGTH_SHORT);
                break;
            case -2:
                MyToastUtils.toastShow(activity.context, "系统已经启动", 20, Toast.LENGTH_SHORT);
                break;
            case -1:
                MyToastUtils.toastShow(activity.context, "您的id不合法", 20, Toast.LENGTH_SHORT);
                break;
            case 0:
                // The toast shows amount as points; balance is not read.
                MyToastUtils.toastShow(activity.context, "^^恭喜您，分享成功！本次获得"
                        + amount + "积分", 20, Toast.LENGTH_SHORT);
                activity.shareable = true;
                // Example: if the answer reward is already in (usable true), the icon becomes
                // done; otherwise it stays at middle until that reward sets usable.
                if (activity.usable) {
                    activity.statusIcon.setImageResource(R.drawable.img_item_done);
                } else {
                    activity.statusIcon.setImageResource(R.drawable.img_item_midle);
                }
                break;
            default:
                break;
        }
    }
}
