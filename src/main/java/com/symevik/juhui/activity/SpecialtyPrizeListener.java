/*
 * Handles the reply to claiming the answer reward on the specialty detail page. Each negative
 * status shows its own toast and changes no state. Status 0 shows the award, sets useAble and
 * disables the answer button. useAble and shareAble together pick the status image, and
 * SpecialtyShareScoreListener sets shareAble and makes the same choice.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.BalanceLoader;
import com.symevik.juhui.utils.MyToastUtils;

class SpecialtyPrizeListener implements BalanceLoader.BalanceCallback{
	final SpecialtyDetailActivity activity;

	SpecialtyPrizeListener(SpecialtyDetailActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onSuccess(int statusCode, double balance, double amount) {
		 // Statuses -1 to -5 only show a toast, and any unlisted status does nothing.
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
             // The award shown is amount, not balance. A zero amount is taken as a wrong answer.
             if (0 != amount) {
                 MyToastUtils.toastShow(activity.context, "^^恭喜您，领取成功！本次获得金钱" + amount +
                         "元,分享可以得到更多金钱哦", 20, Toast.LENGTH_SHORT);
             } else {
                 MyToastUtils.toastShow(activity.context, "你真笨，这都能答错?", 20, Toast.LENGTH_SHORT);
             }
             // The done image needs both the answer and the share. The answer is finished here, so
             // shareAble alone decides between done and the middle state.
             if (activity.shareAble) {
                 activity.answerStatusImage.setImageResource(R.drawable.img_item_done);
             }else {
                 activity.answerStatusImage.setImageResource(R.drawable.img_item_midle);
             }
             // useAble set to true lets a later share reply pick the done image.
             activity.useAble = true;
              activity.answerButton.setBackgroundColor(activity.getResources().getColor(R.color.btn_answered));
              // The button also turns the answered colour and loses its click, so the answer
              // cannot be sent again from this page.
              activity.answerButton.setClickable(false);
              activity.answerButton.setText("机会用完了");
             break;
         default:
             break;
     }
	}

	@Override
	public void onError(int statusCode) {
		
	}

}
