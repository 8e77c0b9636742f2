package com.symevik.juhui.network;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.d.a.b_2;
import com.google.gson.GsonBuilder;
import com.symevik.juhui.beans.User;
import com.symevik.juhui.utils.XUtilsUnit;

class UserInfoHandler extends Handler {

    final UserInfoLoader owner;
    private final UserInfoLoader.UserInfoCallback callback;

    UserInfoHandler(UserInfoLoader owner, UserInfoLoader.UserInfoCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;

        if (msg.what == 200) {
            User user = new GsonBuilder().create().fromJson(data, User.class);
            Log.e("User--", user.toString());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                b_2 db = XUtilsUnit.storeInLoc(owner.context, "user.db");
                try {
                    // Reuse the stored user's id so the saved record is replaced
                    User user1 = db.b(User.class);
                    if (user1 != null) {
                        user.setId(user1.getId());
                    }
                    db.a(user);
                    db.d();
                } catch (com.d.a.d.b e) {
                    e.printStackTrace();
                }
            }

            callback.onSuccess(user);
        } else {

            callback.onError(msg.what);
        }
    }
}
