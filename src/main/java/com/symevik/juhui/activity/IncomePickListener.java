package com.symevik.juhui.activity;

import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.tools.DialogUtils;
import com.symevik.juhui.utils.LogUtils;

import java.util.Map;

class IncomePickListener implements DialogUtils.SigleList {
    final PersonInfoActivity.ProfileClickListener holder;

    IncomePickListener(PersonInfoActivity.ProfileClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void getIndex(int position) {
        holder.activity.reloadUser();
        holder.activity.index = position;
        Map<String, String> params = holder.activity.buildAuthParams();
        params.put("userMonthlyIncome", holder.activity.incomeOptions[position]);
        LogUtils.e("szm--", "----ss----------" + params.toString());
        // A null stored income is compared as empty text, so any option counts as a change.
        String income = holder.activity.user.getUserMonthlyIncome() != null ? holder.activity
                .user.getUserMonthlyIncome() : "";
        // No request is sent when the picked option equals the stored income.
        if (!income.equals(holder.activity.incomeOptions[position])) {
            UserApi.submitPerfectInformation(params, new IncomeSaveCallback(this));
        }
    }
}
