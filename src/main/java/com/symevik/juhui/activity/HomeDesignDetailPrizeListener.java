/*
 * Handles the server reply to claiming the answer reward on HomeDesignDetailActivity. Negative
 * statuses only show a toast. Status 0 reports the amount won, or a wrong-answer message when the
 * amount is zero, sets useAble and disables the answer button. The status icon reaches done only
 * if the share reward was already claimed, which matches the share points listener.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.BalanceLoader;
import com.symevik.juhui.utils.MyToastUtils;

class HomeDesignDetailPrizeListener implements BalanceLoader.BalanceCallback {
    private final HomeDesignDetailActivity activity;

    HomeDesignDetailPrizeListener(HomeDesignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int status, double totalAmount, double amount) {
        // Negative status codes only show a toast and leave the answer button active. Unknown
        // codes are ignored.
        switch (status) {
            case -5:
                MyToastUtils.toastShow(activity.context, "服务已经停止了", 20, Toast.LENGTH_SHORT);
                break;
            case -4:
                MyToastUtils.toastShow(activity.context, "您已经领取过奖励了，请等待新的产品", 20, Toast.LENGTH_SHORT);
                break;
            case -3:
                MyToastUtils.toastShow(activity.context, "您来晚了，产品奖励已经被领完了##", 20, Toast.LENGTH_SHORT);
                break;
            case -2:
                MyToastUtils.toastShow(activity.context, "系统已经启动", 20, Toast.LENGTH_SHORT);
                break;
            case -1:
                MyToastUtils.toastShow(activity.context, "您的id不合法", 20, Toast.LENGTH_SHORT);
                break;
            case 0:
                // An amount of zero with status 0 is read as a wrong answer. For example, 0.0
                // gives the wrong-answer toast, while 1.5 gives the success toast with 1.5元.
                if (amount != 0) {
                    MyToastUtils.toastShow(activity.context, "^^恭喜您，领取成功！本次获得金钱" + amount + "元,分享可以得到更多金钱哦", 20, Toast.LENGTH_SHORT);
                } else {
                    MyToastUtils.toastShow(activity.context, "你真笨，这都能答错?", 20, Toast.LENGTH_SHORT);
                }

                // shareAble is set by the points listener after a successful share claim. True
                // gives the done icon; false gives the middle icon until the share reward is
                // taken.
                if (activity.shareAble) {
                    activity.statusIcon.setImageResource(R.drawable.img_item_done);
                } else {
                    activity.statusIcon.setImageResource(R.drawable.img_item_midle);
                }
                // After any status 0 the button is greyed out, made unclickable and relabelled.
                activity.useAble = true;
                activity.answerButton.setBackgroundColor(activity.getResources().getColor(R.color.btn_answered));
                activity.answerButton.setClickable(false);
                activity.answerButton.setText("机会用完了");
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errorCode) {
    }
}
