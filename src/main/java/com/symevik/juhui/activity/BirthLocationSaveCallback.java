package com.symevik.juhui.activity;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.XUtilsUnit;

/**
 * Saves the picked birth province, city and district ids to the user and user.db, but only when
 * the server returns 1.
 */
class BirthLocationSaveCallback implements UserApi.UserCallback {
    final BirthLocationPickListener parent;
    private final String provinceId;
    private final String cityId;
    private final String districtId;

    /**
     * The ids are captured when the request is made, so the reply stores exactly what was sent.
     */
    BirthLocationSaveCallback(BirthLocationPickListener parent, String provinceId, String cityId, String districtId) {
        this.parent = parent;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
    }

    @Override
    public void onSuccess(int result) {
        if (1 != result) {
            MyToastUtils.toastShow(parent.holder.activity, "修改失败", 20.0F, 0);
            return;
        }
        DbUtils db = XUtilsUnit.storeInLoc(parent.holder.activity, "user.db");
        parent.holder.activity.user.setUserBirthProvinceId(provinceId);
        parent.holder.activity.user.setUserBirthCityId(cityId);
        parent.holder.activity.user.setUserBirthDistId(districtId);
        try {
            db.update(parent.holder.activity.user, new String[0]);
            db.close();
            // The success toast appears only if the database write did not throw.
            MyToastUtils.toastShow(parent.holder.activity, "修改成功", 20.0F, 0);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int code) {
        MyToastUtils.toastShow(parent.holder.activity, "修改失败", 20.0F, 0);
    }
}
