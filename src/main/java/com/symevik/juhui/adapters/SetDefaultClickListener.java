/*
 * Asks the server, through DefaultAddressSetter, to make the address at a captured position the
 * default, and does nothing if that address is already the default. While a request is pending,
 * clicks are turned off on the sign image of the adapter's last bound holder, and
 * SetDefaultResultListener turns them back on.
 */
package com.symevik.juhui.adapters;

import android.view.View;

import com.symevik.juhui.network.DefaultAddressSetter;

import java.util.HashMap;
import java.util.Map;

class SetDefaultClickListener implements View.OnClickListener {

     final AddressAdapter adapter;
     private final int position;

     SetDefaultClickListener(AddressAdapter adapter, int position) {
          this.adapter = adapter;
          this.position = position;
     }

     @Override
     public void onClick(View v) {
          // A null flag counts as 0, matching how getView decides which sign to show.
          int flag = (adapter.addresses.get(position).getDefaultFlag() == null ? 0 : adapter.addresses.get(position).getDefaultFlag());
          if(flag != 1){
               // Clicks on the sign are blocked until the reply turns them back on.
               adapter.holder.signImage.setClickable(false);
               Map<String,String> params = new HashMap<String, String>();
               params.put("userId",adapter.userId);
               params.put("secretKey",adapter.secretKey);
               params.put("deliveryId",adapter.addresses.get(position).getDeliveryId() + "");
               DefaultAddressSetter sender = new DefaultAddressSetter(adapter.context);
               sender.setDefaultAddress(params, new SetDefaultResultListener(this));
          }
     }
}
