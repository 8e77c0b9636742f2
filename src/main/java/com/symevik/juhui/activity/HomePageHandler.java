/*
 * Handles two messages for HomePageActivity. Message -1 takes the latest location from
 * MainActivity's binder, loads recommendations and sets the title from the saved city name.
 * Message 1 moves the banner pager one page on and schedules the next step after 3000 ms, so each
 * step queues the next one.
 */
package com.symevik.juhui.activity;

import android.os.Handler;
import android.os.Message;

import com.symevik.juhui.R;
import com.symevik.juhui.utils.SharePreferencesUtil;

class HomePageHandler extends Handler {
    private final HomePageActivity activity;

    HomePageHandler(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                // Without a bound location binder, the previous coordinates are kept for the
                // recommendation request.
                if (MainActivity.locationBinder != null) {
                    activity.latitude = MainActivity.locationBinder.getLatitude();
                    activity.longitude = MainActivity.locationBinder.getLongitude();
                }

                activity.loadRecommends();

                activity.cityName = (String) SharePreferencesUtil.Read(activity.context, "cityName").get("cityName");
                // No saved city gives a title of just the app name. Otherwise the title is the app
                // name, a dash and the city.
                if (activity.cityName == null) {
                    activity.cityName = "";
                    activity.titleText.setText(activity.getResources().getString(R.string.app_name));
                } else {

                    activity.titleText.setText(activity.getResources().getString(R.string.app_name) + "-" + activity.cityName);
                }

                break;
            case 1:
                activity.pageOffset++;
                // The next step is scheduled before the page changes, so the banner keeps
                // advancing every 3000 ms.
                activity.scheduleScroll(3000);
                // A zero pageCount would make the modulo below divide by zero, so 3 is used
                // instead. For example, pageOffset 4 becomes 5, and dotIndex is 5 % 3 = 2.
                if (activity.pageCount == 0)
                    activity.pageCount = 3;
                activity.dotIndex = activity.pageOffset % activity.pageCount;
                activity.viewPager.setCurrentItem(activity.pageOffset);
                break;
        }
    }
}
