/*
 * Handles the reply to a set-default request by re-enabling the sign image that the click
 * disabled, on success and on failure alike.
 */
package com.symevik.juhui.adapters;

import android.content.Intent;

import com.symevik.juhui.network.DefaultAddressSetter;

class SetDefaultResultListener implements DefaultAddressSetter.AddressCallback {

     final SetDefaultClickListener clickListener;

     SetDefaultResultListener(SetDefaultClickListener clickListener) {
          this.clickListener = clickListener;
     }

     @Override
     public void onSuccess(int result) {
          clickListener.adapter.holder.signImage.setClickable(true);
          // Only a result of 1 broadcasts the refresh action; any other successful reply just
          // re-enables the click.
          if(result == 1){
               Intent intent = new Intent();
               intent.setAction("com.symevik.juhui.RefreshView");
               intent.putExtra("needRefresh", true);
               clickListener.adapter.context.sendBroadcast(intent);
          }
     }

     @Override
     public void onFailure(int result) {
          clickListener.adapter.holder.signImage.setClickable(true);
     }
}
