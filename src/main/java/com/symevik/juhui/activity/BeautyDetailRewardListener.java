/*
 * Turns the result of a reward claim into feedback on BeautyDetailActivity. Status codes -1 to -5
 * each show a fixed toast and change nothing else, and unknown codes do nothing. Status 0 shows
 * the outcome, updates the status icon and locks the submit button. This listener shares the
 * shareAble and useAble flags with BeautyDetailShareRewardListener, and the two flags together
 * decide when the done icon appears.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.BalanceLoader.BalanceCallback;
import com.symevik.juhui.utils.MyToastUtils;

class BeautyDetailRewardListener implements BalanceCallback {
    final BeautyDetailActivity activity;

    BeautyDetailRewardListener(BeautyDetailActivity activity){
        super();
        this.activity=activity;
    }
    @Override
    public void onSuccess(int stCode, double balance, double amount) {
        switch (stCode) {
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


            case 0:
                // On status 0 an amount of zero is read as a wrong answer, not as a win.
                if (amount != 0) {
                    MyToastUtils.toastShow(activity.context, "^^恭喜您，领取成功！本次获得金钱" + amount + "元,分享可以得到更多金钱哦", 20, Toast.LENGTH_SHORT);
                } else {
                    MyToastUtils.toastShow(activity.context, "你真笨，这都能答错?", 20, Toast.LENGTH_SHORT);
                }

                // useAble is set just below, so here only shareAble decides between the done icon
                // and the halfway icon.
                if (activity.shareAble)
                    activity.statusIcon.setImageResource(R.drawable.img_item_done);
                else
                    activity.statusIcon.setImageResource(R.drawable.img_item_midle);

                // Set before the button is locked; the share listener reads this flag when it
                // picks its own icon.
                activity.useAble = true;
                activity.commitButton.setBackgroundColor(activity.getResources().getColor(R.color.btn_answered));
                activity.commitButton.setClickable(false);
                activity.commitButton.setText("机会用完了");

                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int code) {
    }
}
