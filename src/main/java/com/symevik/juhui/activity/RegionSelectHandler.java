/*
 * Finishes registration once the list of open city ids arrives. It re-enables the register button
 * and closes the progress dialog; an empty list only shows a not-yet-open toast. Otherwise the
 * first id is looked up in the local location table, and its province id, city id and city name
 * are saved to the activity and shared preferences. Finally a close broadcast is sent and
 * MainActivity replaces this screen.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.network.CityListLoader;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class RegionSelectHandler implements CityListLoader.CityListCallback {
    final RegisterCompleteActivity activity;

    RegionSelectHandler(final RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String[] ids) {
        // The button and dialog are reset before the branch, so both outcomes leave them reset.
        this.activity.registerButton.setClickable(true);
        this.activity.progressDialog.dismiss();
        if (ids.length == 0) {
            MyToastUtils.toastShow(this.activity, "地区尚未开通", 20, Toast.LENGTH_SHORT);
        } else {
            // Only ids[0] is used, so for ids {"12", "34"} the region saved is the one with id
            // "12".
            ZHLocationTable area = this.activity.queryLocation(ids[0]);
            // An id with no row in address.db leaves the region ids and city name unset.
            if (area == null) {
                area = new ZHLocationTable();
            }
            // The parent id of the city row is what gets stored as the province id.
            this.activity.provinceId = area.getParent_id();
            this.activity.cityId = area.getRegion_id();
            this.activity.cityName = area.getRegion_name();
            ShareUtils.saveIds(this.activity, this.activity.provinceId, this.activity.cityId);
            ShareUtils.saveCityName(this.activity, this.activity.cityName);
            final Intent intent = new Intent();
            intent.setAction("com.symevik.juhui.MyCloseSignal");
            intent.putExtra("isclose", true);
            this.activity.sendBroadcast(intent);
            final Intent toMain = new Intent(this.activity, MainActivity.class);
            this.activity.startActivity(toMain);
            this.activity.finish();
        }
    }

    @Override
    public void onError(final int error_code) {
    }
}
