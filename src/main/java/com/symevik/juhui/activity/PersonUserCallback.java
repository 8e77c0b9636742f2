/*
 * Receives user info for the person center; a success only writes a debug log and errors are
 * ignored, so the user object is not applied here.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.User;
import com.symevik.juhui.network.UserInfoLoader.UserInfoCallback;
import com.symevik.juhui.utils.LogUtils;

class PersonUserCallback implements UserInfoCallback {

	final PersonCenterActivity activity;
	
	PersonUserCallback(PersonCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int code) {
		
	}

	@Override
	public void onSuccess(User user) {
		LogUtils.e("kk", "tttttt");
	}

}
