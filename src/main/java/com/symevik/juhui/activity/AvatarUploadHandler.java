/*
 * Handles the server's JSON reply to an avatar upload for the profile screen. When
 * responseData.isSuccess is 1, it stores the returned avatar URL on the activity's user, writes
 * that user to the local user.db, shows a toast, saves -1 through ShareUtils.savePotraitInLoc and
 * reloads the user info. Any other value, or an HTTP failure, shows a failure toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;
import com.symevik.juhui.utils.XUtilsUnit;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadHandler extends JsonHttpResponseHandler {
    final PersonInfoActivity activity;

    AvatarUploadHandler(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            LogUtils.e("00000---", response.toString() + "====");
            JSONObject data = response.getJSONObject("responseData");
            // Only the exact value 1 counts as success; 0 or any other number takes the failure
            // branch. A missing responseData or isSuccess key throws JSONException, which is only
            // printed, so no toast appears.
            if (1 == data.getInt("isSuccess")) {
                String avatarUrl = data.getString("netUserAvatarUrl");
                DbUtils db = XUtilsUnit.storeInLoc(activity, "user.db");
                activity.user.setUserAvatarUrl(avatarUrl);
                db.update(activity.user, new String[0]);
                db.close();
                MyToastUtils.toastShow(activity, "上传成功", 20.0F, Toast.LENGTH_SHORT);
                ShareUtils.savePotraitInLoc(activity, -1);
                activity.loadUserInfo();
            } else {
                MyToastUtils.toastShow(activity, "上传失败", 20.0F, Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, error, errorResponse);
        MyToastUtils.toastShow(activity, "上传失败", 20.0F, Toast.LENGTH_SHORT);
    }
}
