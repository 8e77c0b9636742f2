/*
 * Completes a residence change after the server replies. Result 1 copies the picked province, city
 * and district ids onto the activity's user, writes it to user.db and shows a success toast. Any
 * other result, or a failed request, shows a failure toast and leaves the local record unchanged,
 * even though the label already shows the new place.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.XUtilsUnit;

class LiveLocationSaveCallback implements UserApi.UserCallback {
    final LiveLocationPickListener pickListener;
    /**
     * The ids are captured from the pick, so the local record matches exactly what was submitted.
     */
    private final String provinceId;
    private final String cityId;
    private final String districtId;

    LiveLocationSaveCallback(LiveLocationPickListener pickListener, String provinceId, String cityId, String districtId) {
        this.pickListener = pickListener;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
    }

    @Override
    public void onSuccess(int result) {
        if (1 != result) {
            MyToastUtils.toastShow(pickListener.clickListener.activity, "修改失败", 20.0F, Toast.LENGTH_SHORT);
            return;
        }
        DbUtils db = XUtilsUnit.storeInLoc(pickListener.clickListener.activity, "user.db");
        pickListener.clickListener.activity.user.setUserLiveProvinceId(provinceId);
        pickListener.clickListener.activity.user.setUserLiveCityId(cityId);
        pickListener.clickListener.activity.user.setUserLiveDistId(districtId);
        try {
            db.update(pickListener.clickListener.activity.user, new String[0]);
            db.close();
            // Reached only if the write and close succeed; a DbException just prints the trace.
            MyToastUtils.toastShow(pickListener.clickListener.activity, "修改成功", 20.0F, Toast.LENGTH_SHORT);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int code) {
        MyToastUtils.toastShow(pickListener.clickListener.activity, "修改失败", 20.0F, Toast.LENGTH_SHORT);
    }
}
