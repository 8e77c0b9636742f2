/*
 * Handles a tap on a row's delete button by posting the user id, secret key and that row's order
 * id to the delete-order path through GoodsLoader, with DeleteOrderCallback handling the reply.
 */
package com.symevik.juhui.adapters;

import android.view.View;

import com.symevik.juhui.network.GoodsLoader;

import java.util.HashMap;
import java.util.Map;

class DeleteOrderClickListener implements View.OnClickListener {
    final DealingGoodAdapter adapter;
    private final int position;

    DeleteOrderClickListener(DealingGoodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("userId",adapter.userId);
        params.put("secretKey",adapter.secretKey);
        // The order is looked up at click time by the stored position.
        params.put("orderId",""+adapter.goods.get(position).getOrderId());
        GoodsLoader goodsLoader = new GoodsLoader(adapter.context);
        goodsLoader.fetchGoodsStatus(params, "/delOrder", new DeleteOrderCallback(this));
    }
}
