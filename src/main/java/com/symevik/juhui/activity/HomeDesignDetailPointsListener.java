/*
 * Handles the server reply to a share-reward claim on HomeDesignDetailActivity. Status 0 shows the
 * points earned, sets shareAble, and picks the status icon from both reward flags. The prize
 * listener reads shareAble in the same way, so the done icon appears once both the share reward
 * and the answer reward are taken, in either order.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.ProductShareLoader;
import com.symevik.juhui.utils.MyToastUtils;

class HomeDesignDetailPointsListener implements ProductShareLoader.ShareCallback {
    private final HomeDesignDetailActivity activity;

    HomeDesignDetailPointsListener(HomeDesignDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Negative status codes only show a toast, and unknown codes are ignored.
     */
    @Override
    public void onSuccess(int status, double totalPoints, double points) {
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
                // points is a double, so the toast shows it with a decimal, for example 5.0.
                MyToastUtils.toastShow(activity.context, "^^恭喜您，分享成功！本次获得" + points + "积分", 20, Toast.LENGTH_SHORT);
                activity.shareAble = true;
                // useAble is set by the prize listener once the answer reward is settled. When
                // true, both rewards are done; otherwise the middle icon marks only the share as
                // done.
                if (activity.useAble) {
                    activity.statusIcon.setImageResource(R.drawable.img_item_done);
                } else {
                    activity.statusIcon.setImageResource(R.drawable.img_item_midle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int errorCode) {
    }
}
