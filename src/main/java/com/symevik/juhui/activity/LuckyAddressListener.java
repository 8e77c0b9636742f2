/*
 * Fills the lucky-draw commit screen with the user's default delivery address, or hides that area
 * when there is none. The region text joins the names of the province, city and district ids. The
 * phone is masked before display. The address id is kept as a string for the later submit. Error
 * 500 also prompts the user to add an address.
 */
package com.symevik.juhui.activity;

import android.view.View;
import android.widget.Toast;

import com.symevik.juhui.beans.AddressBean;
import com.symevik.juhui.network.DefaultAddressRequester;
import com.symevik.juhui.utils.MyToastUtils;

class LuckyAddressListener implements DefaultAddressRequester.DefaultAddressCallback {

    final LuckyCommitActivity activity;

    LuckyAddressListener(LuckyCommitActivity luckyCommitActivity) {
        activity = luckyCommitActivity;
    }

    @Override
    public void onSuccess(AddressBean entity, String json) {
        activity.addressContainer.setVisibility(View.VISIBLE);
        // Each numeric id is turned into a string with + "" before the name lookup, and the three
        // names are joined with no separator.
        activity.areaNameView.setText(activity.getRegionName(entity.getDeliveryProvinceId() + "")
                + activity.getRegionName(entity.getDeliveryCityId() + "")
                + activity.getRegionName(entity.getDeliveryDistId() + ""));
        activity.areaDetailView.setText(entity.getDeliveryDetailAddress());
        activity.personNameView.setText(entity.getDeliveryName());
        activity.personPhoneView.setText(activity.maskPhone(entity.getDeliveryTelephone()));
        // Stored only on success; after a failure addressId keeps its earlier value.
        activity.addressId = entity.getDeliveryId() + "";
    }

    @Override
    public void onFailure(int errorCode) {
        // The container is hidden for every error code, and only 500 also shows a toast.
        activity.addressContainer.setVisibility(View.GONE);
        if (errorCode == 500) {
            MyToastUtils.toastShow(activity.context, "请添加收货地址", 20, Toast.LENGTH_SHORT);
        }

    }
}
