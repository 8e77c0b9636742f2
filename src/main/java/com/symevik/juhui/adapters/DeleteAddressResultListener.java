/*
 * Handles the reply to a delete request; on success it shows a toast and broadcasts a refresh
 * action instead of removing the row from the adapter's list, and a failure reply does nothing.
 */
package com.symevik.juhui.adapters;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.network.DeleteAddressRequester;
import com.symevik.juhui.utils.MyToastUtils;

class DeleteAddressResultListener implements DeleteAddressRequester.DeleteAddressCallback {

     final DeleteAddressClickListener parent;

     DeleteAddressResultListener(DeleteAddressClickListener parent) {
          this.parent = parent;
     }

     @Override
     public void onSuccess(int result) {
          MyToastUtils.toastShow(parent.adapter.context, "删除成功", 20.0F, Toast.LENGTH_SHORT);
          Intent intent = new Intent();
          intent.setAction("com.symevik.juhui.RefreshView");
          intent.putExtra("needRefresh", true);
          // The adapter's data is left as it was, so the list changes only if a receiver of this
          // RefreshView action reloads it.
          parent.adapter.context.sendBroadcast(intent);
     }

     @Override
     public void onFailure(int result) {

     }
}
