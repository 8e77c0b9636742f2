/*
 * Shows transport info on TrasportActivity. The data list from the result is stored on the
 * activity, and a new TransportAdapter over it is attached to the time list view. A null list
 * shows a not-found toast instead and leaves the earlier adapter in place. onEmpty does nothing.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.adapters.TransportAdapter;
import com.symevik.juhui.beans.TrasportInfo;
import com.symevik.juhui.network.TransportInfoLoader.TransportInfoCallback;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;

class TrasportLoadCallback implements TransportInfoCallback {

    final TrasportActivity activity;

    TrasportLoadCallback(TrasportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TrasportInfo trasportInfo) {
        LogUtils.e("xx--", trasportInfo.toString());
        activity.trasportList = trasportInfo.getData();
        if (activity.trasportList != null) {
            activity.trasportAdapter = new TransportAdapter(activity.context, activity.trasportList);
            activity.timeListView.setAdapter(activity.trasportAdapter);

            activity.trasportAdapter.notifyDataSetChanged();
        } else {
            MyToastUtils.toastShow(activity.context, "查询结果不存在", 20, Toast.LENGTH_SHORT);
            return;
        }
    }

    @Override
    public void onEmpty() {
    }
}
