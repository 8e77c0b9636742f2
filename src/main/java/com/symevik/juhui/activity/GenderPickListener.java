package com.symevik.juhui.activity;

import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.tools.DialogUtils;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

import java.util.Map;

class GenderPickListener implements DialogUtils.SigleList {
    final PersonInfoActivity.ProfileClickListener holder;

    GenderPickListener(PersonInfoActivity.ProfileClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void getIndex(int position) {
        holder.activity.reloadUser();
        holder.activity.index = position;
        Map<String, String> params = holder.activity.buildAuthParams();
        params.put("userGender", position + "");
        LogUtils.e("szm--", position + "----ss----------");
        // The counter is held as text. Integer.valueOf throws on null or non-numeric values.
        int times = Integer.valueOf(holder.activity.user.getFillUserGenderTimes());
        if (times == 1) {
            MyToastUtils.toastShow(holder.activity, "没有修改次数了", 20.0F, 0);
        }
        // A request is sent only when times is 0 and the pick differs from the stored gender. A
        // value of 1 only shows the no-changes toast.
        if (holder.activity.user.getUserGender() != position && times == 0) {
            UserApi.submitPerfectInformation(params, new GenderUpdateCallback(this, times));
        }
    }
}
