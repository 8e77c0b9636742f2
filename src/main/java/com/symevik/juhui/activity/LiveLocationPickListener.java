/*
 * Takes the place of residence chosen in the region picker and shows its name at once. When the
 * ids differ from the stored user, it sends the province, city and district ids to the server with
 * the user id and secret key. The same ids go to the save callback for the local write.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.PopPickerUtils;

import java.util.HashMap;
import java.util.Map;

class LiveLocationPickListener implements PopPickerUtils.Pic_CallBack {
    final PersonInfoActivity.ProfileClickListener clickListener;

    LiveLocationPickListener(PersonInfoActivity.ProfileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void getData(String province, String pid, String cid, String did, String extra) {
        LogUtils.e("xx--", "-----==-----" + province);
        clickListener.activity.livePlaceText.setText(province);
        clickListener.activity.reloadUser();
        // This passes 2 where BirthLocationPickListener passes 1; the label is already updated
        // even when no request follows.
        if (clickListener.activity.isAddressChanged(clickListener.activity
                                             .user, 2, pid, cid, did)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("userId", clickListener.activity.userId);
            params.put("secretKey", clickListener.activity.secretKey);
            params.put("userLiveProvinceId", pid);
            params.put("userLiveCityId", cid);
            params.put("userLiveDistId", did);
            UserApi.submitPerfectInformation(params, new LiveLocationSaveCallback(this, pid,
                                                                                  cid, did));
        }
    }
}
