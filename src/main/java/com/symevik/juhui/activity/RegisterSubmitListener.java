/*
 * Submits the registration form of RegisterCompleteActivity. The button is disabled at once, then
 * the network and input checks run, and if either fails the button is re-enabled and nothing is
 * sent. Otherwise a map of form and device fields is built, with the password MD5-encoded through
 * StringUtils and lowercased. The map goes to UserRegistrar.register, and RegisterResultHandler
 * handles the reply.
 */
package com.symevik.juhui.activity;

import android.view.View;
import android.widget.Toast;

import com.symevik.juhui.network.UserRegistrar;
import com.symevik.juhui.utils.ConnectityUtils;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册提交监听器
 */
class RegisterSubmitListener implements View.OnClickListener {
    /**
     * This activity's fields are read to build the request, and RegisterResultHandler reaches the
     * activity through this field.
     */
    final RegisterCompleteActivity registerActivity;

    RegisterSubmitListener(final RegisterCompleteActivity activity) {
        this.registerActivity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Disabling first means taps during the checks or the request do nothing. Each path below
        // that sends nothing turns the button back on.
        this.registerActivity.registerButton.setClickable(false);
        // The connectivity result is also stored on the activity, not just used here.
        this.registerActivity.netConnected = ConnectityUtils.isNetConnected(this.registerActivity);
        if (this.registerActivity.netConnected) {
            if (this.registerActivity.checkInput()) {
                this.registerActivity.progressDialog.show();
                // 手机号、密码、用户名(昵称)、性别、设备类型(型号)、设备平台、
                // 设备供应商、唯一的设备标识、邀请码
                LogUtils.i("TTT", "--------list_kk----" + this.registerActivity.deviceModelParts.toString());

                final Map<String, String> map = new HashMap<String, String>();
                map.put("telephone", this.registerActivity.phone);
                map.put("messageCode", this.registerActivity.messageCode);
                map.put("password",
                        StringUtils.encodeByMD5(this.registerActivity.passwordEdit.getText().toString().trim())
                                .toLowerCase());
                map.put("userName", this.registerActivity.nickEdit.getText().toString().trim());
                map.put("userGender", String.valueOf(this.registerActivity.sexIndex));
                // deviceModelParts must hold at least two entries. deviceType joins the first two
                // with no separator, so "A" and "B1" give "AB1", while deviceProducer is the first
                // entry alone.
                map.put("deviceType", String.valueOf(this.registerActivity.deviceModelParts.get(0)) + this.registerActivity.deviceModelParts
                                .get(1));
                // devicePlatform is always "0" from this code.
                map.put("devicePlatform", "0");
                map.put("deviceProducer", this.registerActivity.deviceModelParts.get(0));
                map.put("deviceId", this.registerActivity.deviceId);
                // invitorOnlyCode is sent only when the trimmed invite text is non-empty, so a
                // blank field leaves the key out of the map.
                if (this.registerActivity.inviteEdit.getText().toString().trim() != null
                        && this.registerActivity.inviteEdit.getText().toString().trim().length() != 0) {
                    map.put("invitorOnlyCode", this.registerActivity.inviteEdit.getText().toString().trim());
                }
                // the password hash is left out of the log
                final Map<String, String> logMap = new HashMap<String, String>(map);
                // Removing the key from the copy leaves the map sent to the server unchanged.
                logMap.remove("password");
                LogUtils.e("map-mm", logMap.toString());
                // This listener is passed to the result handler, which uses it to reach the
                // activity's views and fields.
                UserRegistrar.register(map, new RegisterResultHandler(this));
            } else {
                this.registerActivity.registerButton.setClickable(true);
            }
        } else {
            this.registerActivity.registerButton.setClickable(true);
            MyToastUtils.toastShow(this.registerActivity, "请检查网络连接", 20, Toast.LENGTH_SHORT);
        }

    }
}
