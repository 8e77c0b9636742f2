/*
 * Takes the list of open region ids after login and finishes the login flow. An empty list means
 * the region is not open: a toast is shown and the user stays on the login screen. Otherwise the
 * first id is looked up locally. The province id, city id and city name are stored in the activity
 * and in preferences, and the request helper state is set to 2. The login flag is set, and the app
 * moves to MainActivity.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.network.CityListLoader;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class LoginRegionListener implements CityListLoader.CityListCallback {

    final LoginActivity activity;

    LoginRegionListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onSuccess(String[] ids) {
        LogUtils.e("jjj--s", ids.toString());
        if (ids.length == 0) {
            MyToastUtils.toastShow(activity, "地区尚未开通", 20.0F, Toast.LENGTH_SHORT);
        } else {
            // Only the first id is used; any further ids are ignored.
            ZHLocationTable area = activity.findLocationById(ids[0]);
            // An id with no row in address.db leaves the region ids and city name unset.
            if (area == null) {
                // An empty table object keeps the getters below from failing on null, but it gives
                // their default values.
                area = new ZHLocationTable();
            }
            activity.provinceId = area.getParent_id();
            activity.cityId = area.getRegion_id();
            activity.cityName = area.getRegion_name();

            ShareUtils.saveIds(activity, activity.provinceId, activity.cityId);
            ShareUtils.saveCityName(activity, activity.cityName);
            activity.requestHelper.setState(2);
            // The login flag is saved only after region data is stored, so a saved flag means the
            // city data is saved too.
            ShareUtils.saveLoginFlag(activity.context, 1);

            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    /**
     * Errors are ignored, so the user stays on the login screen with no message.
     */
    @Override
    public void onError(int errorCode) {
    }
}
