/*
 * Handles the reply to an advert detail request made for FransnanaDetailActivity. On success it
 * writes the result into the activity's fields and calls the activity's display, share and
 * question setup methods. A failure with error code 201 clears the stored user id, opens
 * LoginActivity, finishes the detail screen and broadcasts the close signal.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.RerurnAdvertVo;
import com.symevik.juhui.network.ProductRequester;
import com.symevik.juhui.utils.LogUtils;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

final class AdDetailCallback implements ProductRequester.AdvertCallback {
	final FransnanaDetailActivity activity;
	
	AdDetailCallback(FransnanaDetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void onSuccess(RerurnAdvertVo productInfo, String json) {
		LogUtils.e("json--", "=======AdDet=========="+productInfo);
		// A reply whose raw json equals activity.contentJson is ignored, so an unchanged response
		// does not redraw the page. initQuestions runs only while loaded is false, and it runs
		// even when productInfo is null.
		if(!json.equals(activity.contentJson)){
		    activity.productDetail=productInfo;
		    if(activity.productDetail!=null){
		    	activity.displayPage();
		    	activity.initShare();
		    }
		    if(!activity.loaded){
		    	activity.initQuestions();
			}
		}
	}

	@Override
	public void onFailure(int errorCode) {
		if(201==errorCode){
			// Any error code other than 201 is ignored, and the screen stays as it is.
			ShareUtils.saveUserId(activity.context,"");
			MyToastUtils.toastShow(activity.context, "您的账号在其它地方登录，请确认", 20, Toast.LENGTH_SHORT);
			Intent loginIntent=new Intent(activity.context, LoginActivity.class);
			loginIntent.putExtra("flag", 1);
			activity.startActivity(loginIntent);
			activity.finish();
			activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
			Intent intent = new Intent();
			intent.setAction("com.symevik.juhui.MyCloseSignal");
			intent.putExtra("isclose", true);
			activity.sendBroadcast(intent);
		}
	}
}
