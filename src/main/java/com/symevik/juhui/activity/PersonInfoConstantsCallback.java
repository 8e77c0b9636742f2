/*
 * Saves server constants for the person info screen through ShareUtils; a failed request shows a
 * toast saying the data download failed.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.symevik.juhui.network.ConstantsLoader.ConstantsCallback;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

class PersonInfoConstantsCallback implements ConstantsCallback {

	final PersonInfoActivity activity;
	
	PersonInfoConstantsCallback(PersonInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int code) {
		// Nothing is saved on failure, so values stored by an earlier request stay in place.
		MyToastUtils.toastShow(activity, "下载数据失败", 20, Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(String host, String imgHost, String partner, String seller) {
		ShareUtils.saveConstants(activity, host, imgHost, partner, seller);
	}

}
