/*
 * Handles the choice from a single-list dialog on a collected coupon: index 0 posts a remove
 * request with the user id, secret key and coupon id, and any other index does nothing.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.tools.DialogUtils;
import com.symevik.juhui.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

class RemoveCouponCollectDialogListener implements DialogUtils.SigleList {

	final MyCollectActivity activity;
	
	private final int position;
	
	RemoveCouponCollectDialogListener(MyCollectActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void getIndex(int index) {
		switch (index) {
		case 0:
			final Map<String, String> params = new HashMap<String, String>();
			params.put("userId", activity.userId);
			params.put("secretKey", activity.secretKey);
			// position is one ahead of the coupons index, so position 1 reads coupons.get(0);
			// position 0 would throw IndexOutOfBoundsException.
			params.put("couponId", activity.coupons.get(position-1).getCouponId()+"");
			LogUtils.e("ff--", "couponId=" + params.get("couponId"));
			SuccessRequester requester = new SuccessRequester(activity.context);
			String subPath = "/coupon/removeCollectCoupon";
			
			requester.submitRequest(params, subPath, new RemoveCouponCollectCallback(this));
			break;
			
		default:
			break;
		}
	}

}
