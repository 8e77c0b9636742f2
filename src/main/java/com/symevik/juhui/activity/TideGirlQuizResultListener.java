/*
 * Handles the server's answer after a quiz answer is submitted on TideGirlDetailActivity through
 * BalanceLoader. Each listed code shows one toast. Code 0 also marks the attempt used, sets the
 * status icon from shareable, and disables the commit button with a new colour and text. Errors
 * and unlisted codes do nothing.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.BalanceLoader;
import com.symevik.juhui.utils.MyToastUtils;

class TideGirlQuizResultListener implements BalanceLoader.BalanceCallback {
    final TideGirlDetailActivity activity;

    TideGirlQuizResultListener(TideGirlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onSuccess(int code, final double balance, final double amount) {
        // The negative codes only show a toast. used stays false and the commit button is left as
        // it was.
        switch (code) {
            case -1:
                MyToastUtils.toastShow(activity, "您的id不合法", 20, Toast.LENGTH_SHORT);
                break;
            case -2:
                MyToastUtils.toastShow(activity, "系统已经启动", 20, Toast.LENGTH_SHORT);
                break;
            case -5:
                MyToastUtils.toastShow(activity, "服务已经停止了", 20, Toast.LENGTH_SHORT);
                break;
            case 0:

                // Under code 0, an amount of 0 means nothing was won. The wrong-answer toast
                // shows instead, yet the attempt is still marked used below.
                if (amount != 0) {
                    MyToastUtils.toastShow(activity,
                            "^^恭喜您，领取成功！本次获得金钱" + amount + "元,分享可以得到更多金钱哦", 20, Toast.LENGTH_SHORT);
                } else
                    MyToastUtils.toastShow(activity,
                            "你真笨，这都能答错?", 20, Toast.LENGTH_SHORT);
                // The done icon needs both the quiz and the share. If shareable is true here,
                // img_item_done is shown; otherwise img_item_midle is shown.
                // TideGirlShareRewardListener makes the same choice from used after a share.
                if (activity.shareable)
                    activity.statusView
                            .setImageResource(R.drawable.img_item_done);
                else
                    activity.statusView
                            .setImageResource(R.drawable.img_item_midle);
                activity.used = true;
                activity.commitButton.setBackgroundColor(activity.getResources()
                        .getColor(R.color.btn_answered));
                // Once a result of 0 arrives, the button no longer responds to taps, and its text
                // and colour show that the attempt is spent.
                activity.commitButton.setClickable(false);
                activity.commitButton.setText("机会用完了");
                break;
            case -4:
                MyToastUtils.toastShow(activity, "您已经领取过奖励了，请等待新的产品", 20, Toast.LENGTH_SHORT);
                break;
            case -3:
                MyToastUtils.toastShow(activity, "您来晚了，产品奖励已经被领完了##", 20, Toast.LENGTH_SHORT);
                break;
        }// switch
    }
}
