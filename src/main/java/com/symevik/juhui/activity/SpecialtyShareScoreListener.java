/*
 * Handles the reply to claiming the share reward on the specialty detail page. Each negative
 * status shows a toast and changes nothing. Status 0 shows the points gained, sets shareAble and
 * picks the status image together with useAble, which SpecialtyPrizeListener sets after an answer.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.ProductShareLoader;
import com.symevik.juhui.utils.MyToastUtils;

class SpecialtyShareScoreListener implements ProductShareLoader.ShareCallback{
	final SpecialtyDetailActivity activity;

	SpecialtyShareScoreListener(SpecialtyDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(int statusCode, double balance, double amount) {
		 // Any status not listed, including positive ones, is ignored.
		 switch (statusCode) {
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
             MyToastUtils.toastShow(activity.context, "^^恭喜您，分享成功！本次获得" + amount +
                     "积分", 20, Toast.LENGTH_SHORT);
             // shareAble is set here so that a later answer reply can pick the done image.
             activity.shareAble = true;
             // The done image appears only when the answer step is also finished; otherwise the
             // middle state is shown.
             if (activity.useAble) {
                 activity.answerStatusImage.setImageResource(R.drawable.img_item_done);
             } else {
                 activity.answerStatusImage.setImageResource(R.drawable.img_item_midle);
             }
             break;
         default:
             break;
     }
	}

	@Override
	public void onFailure(int statusCode) {
		
	}

}
