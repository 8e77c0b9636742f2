/*
 * Receives the open-city ids after a password recovery login. For the first id, it stores the
 * province id, city id and city name that FindBackPwdActivity's region lookup returns. It then
 * broadcasts the close signal, opens MainActivity and finishes the recovery screen.
 */
package com.symevik.juhui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.symevik.juhui.R;
import com.symevik.juhui.beans.ZHLocationTable;
import com.symevik.juhui.network.CityListLoader;
import com.symevik.juhui.utils.MyToastUtils;
import com.symevik.juhui.utils.ShareUtils;

final class LoginAreaCallback implements CityListLoader.CityListCallback {
	final FindBackPwdActivity activity;
	
	LoginAreaCallback(FindBackPwdActivity findBackPwdActivity) {
		activity = findBackPwdActivity;
	}

	@Override
	public void onSuccess(String[] ids) {
		activity.finishButton.setClickable(true);
		// An empty array keeps the user on this screen with a toast, and the finish button stays
		// clickable.
		if(ids.length==0){
			MyToastUtils.toastShow(activity, "地区尚未开通", 20, Toast.LENGTH_SHORT);
	    }else{
	    	// Only the first id is used; for ids {"a", "b"} only the region of "a" is stored.
	    	ZHLocationTable cityRegion=activity.findRegionById(ids[0]);
	    	// An id with no row in address.db leaves the region ids and city name unset.
	    	if (cityRegion == null) {
	    		cityRegion = new ZHLocationTable();
	    	}
	    	// The province id comes from the region's parent_id. Both ids and the city name are
	    	// saved to preferences before the close broadcast and the MainActivity launch.
	    	activity.provinceId=cityRegion.getParent_id();
	    	activity.cityId=cityRegion.getRegion_id();
	    	activity.cityName=cityRegion.getRegion_name();
			ShareUtils.saveIds(activity, activity.provinceId, activity.cityId);
			ShareUtils.saveCityName(activity, activity.cityName);
			Intent intent = new Intent();
			intent.setAction("com.symevik.juhui.MyCloseSignal");
			intent.putExtra("isclose", true);
			activity.sendBroadcast(intent);
			Intent mainActivityIntent=new Intent(activity, MainActivity.class);
			activity.startActivity(mainActivityIntent);
			activity.finish();
			activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	    }
	}

	@Override
	public void onError(int errorCode) {
		activity.finishButton.setClickable(false);
	}
}
