/*
 * Handles the server reply to a reward claim on a detail page. Statuses -5 to -1 only show a
 * toast. Status 0 marks the answer reward as used and locks the commit button. It then picks the
 * status icon from shareable, a flag that the share-reward handler sets, so the two handlers
 * together decide when the done icon appears. Errors are ignored.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.BalanceLoader;
import com.symevik.juhui.utils.MyToastUtils;

class FransnanaDetailRewardListener implements BalanceLoader.BalanceCallback {

    final FransnanaDetailActivity activity;

    FransnanaDetailRewardListener(FransnanaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorNum) {


    }

    @Override
    public void onSuccess(int status, double balance,
                          double amount) {
        // status is a result code: -5 to -1 only show a toast, 0 updates the
        // page, and any other value is ignored.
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
                // A status of 0 with an amount of 0 counts as a wrong answer, but the button is
                // still locked below, so that chance is used up too.
                if (amount != 0) {
                    MyToastUtils.toastShow(activity.context, "^^恭喜您，领取成功！本次获得金钱"
                            + amount + "元,分享可以得到更多金钱哦", 20, Toast.LENGTH_SHORT);
                } else {
                    MyToastUtils.toastShow(activity.context, "你真笨，这都能答错?", 20,
                            Toast.LENGTH_SHORT);
                }
                // The done icon needs both rewards: this answer reward plus a share reward already
                // recorded in shareable. For example, with shareable false the middle icon is
                // shown until the share reward arrives.
                if (activity.shareable) {
                    activity.statusIcon.setImageResource(R.drawable.img_item_done);
                } else {
                    activity.statusIcon.setImageResource(R.drawable.img_item_midle);
                }
                // usable is what the share-reward handler reads to pick its icon, so it must be
                // set on every status-0 path.
                activity.usable = true;
                activity.commitButton.setBackgroundColor(activity.getResources().getColor(
                        R.color.btn_answered));
                activity.commitButton.setClickable(false);
                activity.commitButton.setText("机会用完了");
                break;
            default:
                break;
        }
    }
}
