/*
 * Fills the default delivery-address panel on ChageGoodActivity from the loaded AddressBean, or
 * hides the panel when loading fails. The region line joins the province, city and district names,
 * each looked up by id. The phone number is masked before it is shown, and the delivery id is kept
 * as addressId.
 */
package com.symevik.juhui.activity;

import android.view.View;
import android.widget.Toast;

import com.symevik.juhui.beans.AddressBean;
import com.symevik.juhui.network.DefaultAddressRequester.DefaultAddressCallback;
import com.symevik.juhui.utils.MyToastUtils;

class ChageGoodAddressListener implements DefaultAddressCallback {


	@Override
	public void onSuccess(AddressBean data, String json) {
		activity.addressPanel.setVisibility(View.VISIBLE);
		activity.areaNameView.setText(activity.getRegionName(data.getDeliveryProvinceId() + "")
				+activity.getRegionName( data.getDeliveryCityId()+"")
				+activity.getRegionName(data.getDeliveryDistId()+""));
		activity.areaDetailView.setText(data.getDeliveryDetailAddress());
		activity.personNameView.setText(data.getDeliveryName());
		activity.personPhoneView.setText(activity.maskPhone(data.getDeliveryTelephone()));
		activity.addressId = data.getDeliveryId() + "";
	}

	@Override
	public void onFailure(int code) {
		activity.addressPanel.setVisibility(View.GONE);
		// Only code 500 asks the user to add an address; other failures just hide the panel.
		if (code == 500) {

			MyToastUtils.toastShow(activity.context, "请添加收货地址", 20,
					Toast.LENGTH_SHORT);
		}
	}

	final ChageGoodActivity activity;
	ChageGoodAddressListener(ChageGoodActivity act) {
		activity = act;
	}
}
