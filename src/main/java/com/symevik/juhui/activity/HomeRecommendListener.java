/*
 * Receives the home recommendation list and shows it. On success it replaces the activity's list
 * and puts it in a new adapter, so product clicks index into the same list the view shows. Error
 * code 201 sends the user to login and closes the home page. Other codes are ignored.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.adapters.RecommendAdapter;
import com.symevik.juhui.beans.ReconmendListUnit;
import com.symevik.juhui.network.RecommendLoader;
import com.symevik.juhui.utils.MyToastUtils;

import java.util.List;

class HomeRecommendListener implements RecommendLoader.RecommendPathCallback {
    final HomePageActivity activity;

    HomeRecommendListener(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    @Override
    public void onSuccess(List<ReconmendListUnit> responseList) {
        activity.recommendList = responseList;
        // A new adapter is built on every response rather than the old one being refilled.
        activity.adapter = new RecommendAdapter(activity.context, activity.recommendList);
        activity.containerList.setAdapter(activity.adapter);
        activity.containerList.notifyChange();
    }

    @Override
    public void onError(int errorCode) {
        // 201 is treated as the account being logged in elsewhere, so the current session is
        // dropped and the home page closed.
        if (201 == errorCode) {
            MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20.0F, Toast.LENGTH_SHORT);
            Intent intent = new Intent(activity.context, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
