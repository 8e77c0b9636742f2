/*
 * Opens EditAddressActivity pre-filled with the address at the captured position, passing its
 * region ids, contact name and phone, postcode, detail address and delivery id as intent extras.
 */
package com.symevik.juhui.adapters;

import android.content.Intent;
import android.view.View;

import com.symevik.juhui.activity.EditAddressActivity;

class EditAddressClickListener implements View.OnClickListener {

     final AddressAdapter adapter;
     private final int position;

     EditAddressClickListener(AddressAdapter adapter, int position) {
          this.adapter = adapter;
          this.position = position;
     }

     @Override
     public void onClick(View v) {
          Intent intent = new Intent(adapter.context, EditAddressActivity.class);
          // Numeric ids are passed as strings by appending an empty string; the district id goes
          // under the key destId.
          intent.putExtra("provinceId", adapter.addresses.get(position).getDeliveryProvinceId() + "");
          intent.putExtra("cityId", adapter.addresses.get(position).getDeliveryCityId() + "");
          intent.putExtra("destId", adapter.addresses.get(position).getDeliveryDistId() + "");
          intent.putExtra("p_name", adapter.addresses.get(position).getDeliveryName());
          intent.putExtra("p_phone", adapter.addresses.get(position).getDeliveryTelephone());
          intent.putExtra("post_num", adapter.addresses.get(position).getPostCode());
          intent.putExtra("detail_area", adapter.addresses.get(position).getDeliveryDetailAddress());
          intent.putExtra("deliveryId", adapter.addresses.get(position).getDeliveryId() + "");
          // EditAddressActivity reads these extras by key, so renaming a key here needs the same
          // change on the reading side.
          intent.putExtra("isEdit", 1);
          adapter.context.startActivity(intent);
     }
}
