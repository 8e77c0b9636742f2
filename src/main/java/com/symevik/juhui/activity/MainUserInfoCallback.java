/*
 * Receives user info for the main screen; a success only writes a debug log and errors are
 * ignored, so the user object is not used here.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.beans.User;
import com.symevik.juhui.utils.LogUtils;

class MainUserInfoCallback implements com.symevik.juhui.network.UserInfoLoader.UserInfoCallback {

	final MainActivity activity;
	
	MainUserInfoCallback(MainActivity activity){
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
