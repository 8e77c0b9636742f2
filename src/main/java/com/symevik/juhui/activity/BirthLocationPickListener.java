/*
 * Takes the birthplace chosen in the region picker and shows its name at once. It sends the
 * province, city and district ids to the server with the user id and secret key, but only when
 * isAddressChanged reports a difference from the stored user. The save callback gets the same
 * three ids so it can write them to the local record after the server accepts them.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopPickerUtils;

import java.util.HashMap;
import java.util.Map;

class BirthLocationPickListener implements PopPickerUtils.Pic_CallBack {
    final PersonInfoActivity.ProfileClickListener clickListener;

    BirthLocationPickListener(PersonInfoActivity.ProfileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void getData(String province, String pid, String cid, String did, String extra) {
        LogUtils.e("xx--", "-----==-----" + province);
        clickListener.activity.birthplaceText.setText(province);
        clickListener.activity.reloadUser();
        // The label was changed before this check, so it shows the new place even when no request
        // is sent.
        if (clickListener.activity.isAddressChanged(clickListener.activity.user, 1, pid, cid, did)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", clickListener.activity.userId);
            params.put("secretKey", clickListener.activity.secretKey);
            params.put("userBirthProvinceId", pid);
            params.put("userBirthCityId", cid);
            params.put("userBirthDistId", did);
            UserApi.submitPerfectInformation(params, new BirthLocationSaveCallback(this, pid, cid,
                                                                                   did));
        }
    }
}
