/*
 * Reports the outcome of a delete-order request started by DeleteOrderClickListener: a toast
 * either way, and on success a broadcast asking receivers to refresh. The status and response code
 * passed in are not inspected.
 */
package com.symevik.juhui.adapters;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.network.GoodsLoader;
import com.symevik.juhui.utils.MyToastUtils;

class DeleteOrderCallback implements GoodsLoader.GoodsStatusCallback {
    final DeleteOrderClickListener parent;

    DeleteOrderCallback(DeleteOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int isSuccess) {
        // The toast and the broadcast below both use the context of the adapter that the click
        // listener belongs to.
        MyToastUtils.toastShow(parent.adapter.context,"删除订单成功",20, Toast.LENGTH_SHORT);
        // Implicit broadcast with action com.symevik.juhui.deal.RefreshView and boolean extra
        // needRefresh; receivers must match that exact action string.
        Intent intent = new Intent();
        intent.setAction("com.symevik.juhui.deal.RefreshView");
        intent.putExtra("needRefresh", true);
        parent.adapter.context.sendBroadcast(intent);
    }

    @Override
    public void onError(int responseCode) {
        MyToastUtils.toastShow(parent.adapter.context,"删除订单失败",20, Toast.LENGTH_SHORT);
    }
}
