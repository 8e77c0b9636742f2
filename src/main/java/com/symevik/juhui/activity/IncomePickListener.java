/*
 * Handles a monthly-income choice. It saves the position in activity.index and builds
 * authenticated params with the option text. It submits the change only when the text differs from
 * the stored income.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.network.UserApi;
import com.symevik.juhui.tools.DialogUtils;
import com.symevik.juhui.utils.LogUtils;

import java.util.Map;

class IncomePickListener implements DialogUtils.SigleList {
    final PersonInfoActivity.ProfileClickListener clickListener;

    IncomePickListener(PersonInfoActivity.ProfileClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void getIndex(int position) {
        clickListener.activity.reloadUser();
        clickListener.activity.index = position;
        Map<String, String> params = clickListener.activity.buildAuthParams();
        params.put("userMonthlyIncome", clickListener.activity.incomeOptions[position]);
        LogUtils.e("szm--", "----ss----------" + params.toString());
        // A null stored income is compared as an empty string, so any non-empty option counts as a
        // change.
        String income = clickListener.activity.user.getUserMonthlyIncome() != null ? clickListener.activity
                .user.getUserMonthlyIncome() : "";
        if (!income.equals(clickListener.activity.incomeOptions[position])) {
            UserApi.submitPerfectInformation(params, new IncomeSaveCallback(this));
        }
    }
}
