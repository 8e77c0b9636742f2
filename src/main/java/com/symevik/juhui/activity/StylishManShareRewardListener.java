/*
 * Handles the server's answer after a share reward is claimed on StylishManDetailActivity. Each
 * listed result code shows one toast. Only code 0 changes state: it sets shareable and picks the
 * status icon from useable. Unlisted codes and onFailure do nothing.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.ProductShareLoader;
import com.symevik.juhui.utils.MyToastUtils;

class StylishManShareRewardListener implements ProductShareLoader.ShareCallback {
    final StylishManDetailActivity activity;

    StylishManShareRewardListener(StylishManDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code) {

    }

    @Override
    public void onSuccess(int code, final double balance, final double amount) {
        // Every case ends in break, so each code shows exactly one toast. The negative codes
        // change no field or view.
        switch (code) {
            case -1:
                MyToastUtils.toastShow(activity.context, "您的id不合法", 20, Toast.LENGTH_SHORT);
                break;
            case -2:
                MyToastUtils.toastShow(activity.context, "系统已经启动", 20, Toast.LENGTH_SHORT);
                break;
            case -5:
                MyToastUtils.toastShow(activity.context, "服务已经停止了", 20, Toast.LENGTH_SHORT);
                break;
            case 0:
                // The toast reports amount, not balance, as the points earned.
                MyToastUtils.toastShow(activity.context,
                        "^^恭喜您，分享成功！本次获得" + amount + "积分", 20, Toast.LENGTH_SHORT);
                // shareable is set before the icon is chosen. The done icon needs useable as well.
                // For example, if the share succeeds while useable is false, img_item_midle is
                // shown.
                activity.shareable = true;
                if (activity.useable)
                    activity.statusView.setImageResource(R.drawable.img_item_done);
                else
                    activity.statusView.setImageResource(R.drawable.img_item_midle);
                break;
            case -4:
                MyToastUtils.toastShow(activity.context, "您已经领取过奖励了，请等待新的产品", 20, Toast.LENGTH_SHORT);
                break;
            case -3:
                MyToastUtils.toastShow(activity.context, "您来晚了，产品奖励已经被领完了##", 20, Toast.LENGTH_SHORT);
                break;
        }
    }
}
