package com.symevik.juhui.activity;

import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.tools.DialogUtils;
import com.symevik.juhui.utils.LogUtils;

import java.util.Map;

class DegreePickListener implements DialogUtils.SigleList {
    final PersonInfoActivity.ProfileClickListener holder;

    DegreePickListener(PersonInfoActivity.ProfileClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void getIndex(int position) {
        holder.activity.reloadUser();
        holder.activity.index = position;
        // A null stored degree is compared as empty text, so any option counts as a change.
        String degree = holder.activity.user.getUserDegree() != null ? holder.activity.user
                .getUserDegree() : "";
        Map<String, String> params = holder.activity.buildAuthParams();
        params.put("userDegree", holder.activity.schoolingOptions[position]);
        LogUtils.e("szm--", "----ss----------" + params.toString());
        // No request is sent when the picked option equals the stored degree.
        if (!degree.equals(holder.activity.schoolingOptions[position])) {
            UserApi.submitPerfectInformation(params, new DegreeSaveCallback(this));
        }
    }
}
