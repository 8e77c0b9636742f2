/*
 * Handles the result of a points-paid lucky draw. On success an analytics event is recorded with
 * the user id and the draw count as its value. The success screen then opens with the drawn number
 * and the prize title, and this screen closes. On failure the commit button becomes clickable
 * again, and error 217 explains that points are too low.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.network.LuckyApi;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

import com.umeng.analytics.MobclickAgent;
import java.util.HashMap;
import java.util.Map;

class LuckyCommitListener implements LuckyApi.DrawNumberCallback {

    final LuckyCommitActivity activity;

    LuckyCommitListener(LuckyCommitActivity luckyCommitActivity) {
        activity = luckyCommitActivity;
    }

    @Override
    public void onSuccess(String luckyNum) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", activity.userId);
        // drawCount is sent as the event's numeric value and uid as an attribute.
        MobclickAgent.onEventValue(activity.context, "scoreLucky", map, activity.drawCount);
        LogUtils.e("ff--", "=====" + luckyNum);
        Intent intent = new Intent(activity.context, LuckyCommitSuccessActivity.class);
        intent.putExtra("lucky_num", luckyNum);
        intent.putExtra("lucky_name", activity.prizeTitle);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onFailure(int errorCode) {
        // Runs before the code check, so a retry is possible after any error.
        activity.commitButton.setClickable(true);
        if (217 == errorCode) {
            MyToastUtils.toastShow(activity.context, "积分不足", 20, Toast.LENGTH_SHORT);
        }
    }
}
