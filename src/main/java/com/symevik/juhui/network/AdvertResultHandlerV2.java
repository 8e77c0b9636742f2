/*
 * Result side of ProductLoaderV2's advert request, running on the handler's Looper thread. A 200
 * reply's responseData string is deserialized into a RerurnAdvertVo. When external storage is
 * mounted, the string is saved into the detail database keyed by product id, and the listener then
 * gets both the object and the raw JSON.
 */
package com.symevik.juhui.network;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.DbUtils;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.beans.ListContents;
import com.symevik.juhui.beans.RerurnAdvertVo;

@SuppressLint("HandlerLeak")
class AdvertResultHandlerV2 extends Handler {
    final ProductLoaderV2 loader;
    private final ProductLoaderV2.AdvertListenerV2 listener;

    AdvertResultHandlerV2(ProductLoaderV2 loader, ProductLoaderV2.AdvertListenerV2 listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String json = (String) msg.obj;

        // Codes other than 200, such as the 0 sent after a parse failure, are passed to onError as
        // they are.
        if (msg.what == 200) {

            RerurnAdvertVo returnAdvert = new GsonBuilder().create().fromJson(json, RerurnAdvertVo.class);

            // 保存数据到详情库里，以方便详情检索所需数据
            if (returnAdvert != null && Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// The database is opened fresh for each message on the handler's thread. The
				// listener is notified whether or not this save runs.
				DbUtils db_contents = DbUtils
						.create(loader.context,
								Environment.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/juhui/msh/detail",
								"ll_details.db");

				ListContents contents = new ListContents();

				contents.set_id(returnAdvert.getProductId()); // 以产品id作为唯一主键

				contents.setContent_strings(json);

				try {
					db_contents.saveOrUpdate(contents);

					db_contents.close();
				} catch (DbException e) {
					e.printStackTrace();
				}
			}

            listener.onSuccess(returnAdvert, json);
        } else {
            listener.onError(msg.what);
        }

    }
}
