/*
 * Receives the user-information message from UserInfoTask on the handler's thread and decodes the
 * payload into a User with Gson. When external storage is mounted, it caches the user in the
 * user.db database before passing it to UserInfoCallback. Non-200 codes skip decoding and storage
 * and go straight to onError.
 */
package com.symevik.juhui.network;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.beans.User;
import com.symevik.juhui.utils.XUtilsUnit;

class UserInfoHandler extends Handler {

    final UserInfoLoader loader;
    private final UserInfoLoader.UserInfoCallback callback;

    UserInfoHandler(UserInfoLoader loader, UserInfoLoader.UserInfoCallback callback) {
        super();
        this.loader = loader;
        this.callback = callback;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;

        if (msg.what == 200) {
            User user = new GsonBuilder().create().fromJson(data, User.class);
            Log.e("User--", user.toString());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Reads UserInfoLoader's package-private context to open the database.
                DbUtils db = XUtilsUnit.storeInLoc(loader.context, "user.db");
                try {
                    // Reuse the stored user's id so the saved record is replaced
                    User storedUser = db.findFirst(User.class);
                    if (storedUser != null) {
                        user.setId(storedUser.getId());
                    }
                    db.saveOrUpdate(user);
                    db.close();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            // This runs whether or not storage was mounted or the save threw a DbException, so the
            // caller receives the user either way.
            callback.onSuccess(user);
        } else {

            callback.onError(msg.what);
        }
    }
}
