package com.symevik.juhui.activity;

import android.content.Intent;

import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.network.CityListLoader;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class RegionSelectHandler implements CityListLoader.CityListCallback {
    final RegisterCompleteActivity selectActivity;

    RegionSelectHandler(final RegisterCompleteActivity selectActivity) {
        this.selectActivity = selectActivity;
    }

    @Override
    public void onSuccess(final String[] segments) {
        this.selectActivity.registerButton.setClickable(true);
        this.selectActivity.progressDialog.dismiss();
        if (segments.length == 0) {
            MyToastUtils.toastShow(this.selectActivity, "地区尚未开通", 20, 0);
        } else {
            ZHLocationTable temp = this.selectActivity.queryLocation(segments[0]);
            // An id with no row in address.db leaves the region ids and city name unset.
            if (temp == null) {
                temp = new ZHLocationTable();
            }
            this.selectActivity.provinceId = temp.getParent_id();
            this.selectActivity.cityId = temp.getRegion_id();
            this.selectActivity.cityName = temp.getRegion_name();
            ShareUtils.getIds(this.selectActivity, this.selectActivity.provinceId, this.selectActivity.cityId);
            ShareUtils.getCityName(this.selectActivity, this.selectActivity.cityName);
            final Intent intent = new Intent();
            intent.setAction("com.symevik.juhui.MyCloseSignal");
            intent.putExtra("isclose", true);
            this.selectActivity.sendBroadcast(intent);
            final Intent toMain = new Intent(this.selectActivity, MainActivity.class);
            this.selectActivity.startActivity(toMain);
            this.selectActivity.finish();
        }
    }

    @Override
    public void onError(final int error_code) {
    }
}
