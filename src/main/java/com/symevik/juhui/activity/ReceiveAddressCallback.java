/*
 * Applies address list results: mode 0 clears the list before new entries are appended, other
 * modes only append, and a failure ends both the refresh and load-more indicators.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.AddressBean;
import com.symevik.juhui.network.AddressListRequester.AddressListCallback;

import java.util.List;

class ReceiveAddressCallback implements AddressListCallback {

	final MyReceiveAddressList activity;
	
	private final int mode;
	
	ReceiveAddressCallback(MyReceiveAddressList activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public void onFailure(int resultCode) {
		activity.listView.onRefreshComplete();
		activity.listView.onLoadComplete();
	}

	@Override
	public void onSuccess(List<AddressBean> addressList, String contentJson) {
		switch (mode) {
		case 0:
			activity.addressList.clear();
			break;
		}
		
		// Every mode ends the refresh indicator here, and onLoadComplete is not called on success.
		activity.listView.onRefreshComplete();
		activity.addressList.addAll(addressList);
		activity.listView.setResultSize(addressList.size());
		activity.addressAdapter.notifyDataSetChanged();
	}

}
