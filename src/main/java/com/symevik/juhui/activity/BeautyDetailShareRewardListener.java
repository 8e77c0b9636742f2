/*
 * Handles the share-reward result from ProductShareLoader for BeautyDetailActivity. Codes -1 to -5
 * only show a toast, and code 0 shows the points earned, marks the share as done and updates the
 * status icon. This listener mirrors BeautyDetailRewardListener: each one sets its own flag and
 * checks the other's. The done icon therefore appears once both the answer reward and the share
 * have succeeded, in either order.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.ProductShareLoader.ShareCallback;
import com.symevik.juhui.utils.MyToastUtils;

class BeautyDetailShareRewardListener implements ShareCallback {

    final BeautyDetailActivity activity;

    BeautyDetailShareRewardListener(BeautyDetailActivity activity){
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
                MyToastUtils.toastShow(activity.context, "^^恭喜您，分享成功！本次获得" + amount + "积分", 20, Toast.LENGTH_SHORT);
                // Set before the icon check, so a later reward result sees the share as done.
                activity.shareAble = true;
                if (activity.useAble)
                    activity.statusIcon.setImageResource(R.drawable.img_item_done);
                else
                    activity.statusIcon.setImageResource(R.drawable.img_item_midle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int code) {
    }

}
