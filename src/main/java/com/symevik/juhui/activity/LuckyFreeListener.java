/*
 * Handles the result of a free lucky draw. On success an analytics event is recorded and the drawn
 * number is shown in a toast. The button is locked and recoloured, and the success screen opens
 * with the number and prize title. On failure the button only becomes clickable again, with no
 * message.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.MyToastUtils;
import com.umeng.analytics.MobclickAgent;

class LuckyFreeListener implements LuckyApi.DrawNumberCallback {

    final LuckyCommitActivity activity;

    LuckyFreeListener(LuckyCommitActivity luckyCommitActivity) {
        activity = luckyCommitActivity;
    }

    @Override
    public void onSuccess(String luckyNum) {
        MobclickAgent.onEvent(activity.context, "freeLucky");
        MyToastUtils.toastShow(activity.context, luckyNum + "", 20, Toast.LENGTH_SHORT);
        // Locks the button before finishing so it can't be pressed again while the screen closes.
        activity.commitButton.setClickable(false);
        activity.commitButton
                .setBackgroundColor(activity.getResources().getColor(R.color.btn_answered));
        Intent intent = new Intent(activity.context, LuckyCommitSuccessActivity.class);
        intent.putExtra("lucky_num", luckyNum);
        intent.putExtra("lucky_name", activity.prizeTitle);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onFailure(int errorCode) {
        activity.commitButton.setClickable(true);
    }
}
