/*
 * Opens TrasportActivity for a row's order when its tracking button is tapped, passing the order's
 * shipping code and invoice number as extras; the order is read from the adapter's list at click
 * time.
 */
package com.symevik.juhui.adapters;

import android.content.Intent;
import android.view.View;

import com.symevik.juhui.activity.TrasportActivity;

class TransportClickListener implements View.OnClickListener {
    final DealingGoodAdapter adapter;
    private final int position;

    TransportClickListener(DealingGoodAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context,TrasportActivity.class);
        intent.putExtra("shippingCode",adapter.goods.get(position).getShippingCode());
        intent.putExtra("invoiceNo",adapter.goods.get(position).getInvoiceNo());
        adapter.context.startActivity(intent);
    }
}
