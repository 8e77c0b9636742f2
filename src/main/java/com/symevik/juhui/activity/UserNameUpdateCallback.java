/*
 * Applies a user name change after the server answers: result 1 updates the name text, the cached
 * user object and its row in the local user database; other results and failures show a failure
 * toast.
 */
package com.symevik.juhui.activity;

import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.symevik.juhui.network.UserApi.UserCallback;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.XUtilsUnit;

class UserNameUpdateCallback implements UserCallback {

	final PersonInfoActivity activity;
	
	/**
	 * The new name is kept here from the time of the request, because the server result holds only
	 * a status code.
	 */
	private final String userName;
	
	UserNameUpdateCallback(PersonInfoActivity activity, String userName) {
		this.activity = activity;
		this.userName = userName;
	}
	
	@Override
	public void onFailure(int code) {
		MyToastUtils.toastShow(activity, "修改失败", 20, Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(int result) {
		LogUtils.e("szm--",result+"--------------");
		if(1 != result)
		{
			MyToastUtils.toastShow(activity, "修改失败", 20,Toast.LENGTH_SHORT);
		}else
		{
			activity.nameText.setText(userName);
			LogUtils.e("szm--",activity.index+"----ss--fff--------");
			DbUtils db = XUtilsUnit.storeInLoc(activity, "user.db");
			// The cached user is changed in memory before the database write, so it holds the new
			// name even when update throws.
			activity.user.setUserName(userName);
			LogUtils.e("szm--",activity.user.toString()+"----sssdd----------");
			try {		
					// An empty column array is passed to update; a DbException is only printed, so
					// the screen still shows the new name.
					db.update(activity.user, new String[0]);
					db.close();
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

}
