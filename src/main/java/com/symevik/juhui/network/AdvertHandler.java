/*
 * Receives the advert fetch result on the handler's thread and parses it into a RerurnAdvertVo. It
 * caches the raw JSON in a local database on external storage, keyed by product id, then passes
 * both the object and the raw JSON to the callback.
 */
package com.symevik.juhui.network;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.DbUtils;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.beans.ListContents;
import com.symevik.juhui.beans.RerurnAdvertVo;

class AdvertHandler extends Handler {
    final ProductRequester requester;
    private final ProductRequester.AdvertCallback callback;

    AdvertHandler(ProductRequester requester, ProductRequester.AdvertCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String data = (String) msg.obj;
        // Only the code is checked here: a 200 with empty data still reaches onSuccess. Gson
        // returns null for empty input, so advertVo can be null.
        if (msg.what == 200) {
            GsonBuilder jParser = new GsonBuilder();
            RerurnAdvertVo advertVo = jParser.create().fromJson(data, RerurnAdvertVo.class);
            // Caching is skipped when the parse gave null or external storage isn't mounted; the
            // callback still fires either way.
            if (advertVo != null && Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                String listPath = path + "/juhui/msh/detail";
                // Uses the requester's package-private context to open ll_details.db under
                // juhui/msh/detail on external storage.
                DbUtils db = DbUtils.create(requester.context, listPath,
                        "ll_details.db");
                ListContents contents = new ListContents();
                contents.set_id(advertVo.getProductId());
                contents.setContent_strings(data);
                try {
                    // saveOrUpdate replaces the row that has the same _id, so loading the same
                    // product again keeps a single cached entry.
                    db.saveOrUpdate(contents);
                    db.close();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            callback.onSuccess(advertVo, data);
        } else {
            callback.onFailure(msg.what);
        }
    }
}
