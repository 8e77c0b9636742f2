/*
 * Reacts to the profile save result. Only result 1 shows a success toast and then starts the
 * avatar upload, so the avatar is sent after the profile is saved; other results do nothing.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.network.ProfileSaveApi;
import com.symevik.juhui.utils.MyToastUtils;

class ProfileSaveCallback implements ProfileSaveApi.ProfileSaveCallback {
    final PersonInfoActivity activity;

    ProfileSaveCallback(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        if (1 == result) {
            MyToastUtils.toastShow(activity, "保存成功", 20.0F, Toast.LENGTH_SHORT);
            activity.uploadAvatar();
        }
    }
}
