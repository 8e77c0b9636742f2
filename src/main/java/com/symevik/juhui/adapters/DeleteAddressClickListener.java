/*
 * Starts deleting the address at a fixed list position: it sends the user id, secret key and
 * delivery id through DeleteAddressRequester and leaves the reply to DeleteAddressResultListener.
 */
package com.symevik.juhui.adapters;

import android.view.View;

import com.symevik.juhui.network.DeleteAddressRequester;

import java.util.HashMap;
import java.util.Map;

class DeleteAddressClickListener implements View.OnClickListener {

     final AddressAdapter adapter;
     private final int position;

     DeleteAddressClickListener(AddressAdapter adapter, int position) {
          this.adapter = adapter;
          this.position = position;
     }

     @Override
     public void onClick(View v) {
          Map<String,String> params = new HashMap<String, String>();
          params.put("userId",adapter.userId);
          params.put("secretKey",adapter.secretKey);
          // The address is read at click time, so the position captured at bind time must still be
          // valid in adapter.addresses.
          params.put("deliveryId",adapter.addresses.get(position).getDeliveryId() + "");
          DeleteAddressRequester loader = new DeleteAddressRequester(adapter.context);
          loader.requestDeleteAddress(params, new DeleteAddressResultListener(this));
     }
}
