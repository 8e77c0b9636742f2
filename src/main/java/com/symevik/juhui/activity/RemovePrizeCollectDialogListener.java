/*
 * Handles the choice from a single-list dialog on a collected prize: index 0 posts a remove
 * request with the user id, secret key and prize id, and other indexes do nothing.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.tools.DialogUtils;

import java.util.HashMap;
import java.util.Map;

class RemovePrizeCollectDialogListener implements DialogUtils.SigleList {

	final MyCollectActivity activity;
	
	private final int position;
	
	RemovePrizeCollectDialogListener(MyCollectActivity activity, int position) {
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
			// position is one ahead of the prizes index, so position 1 reads prizes.get(0);
			// appending an empty string turns the id into the String the map needs.
			params.put("prizeId", activity.prizes.get(position-1).getPrizeId()+"");
			
			SuccessRequester requester = new SuccessRequester(activity.context);
			String subPath = "/prize/removeCollectPrize";
			
			requester.submitRequest(params, subPath, new RemovePrizeCollectCallback(this));
			break;
			
		default:
			break;
		}
	}

}
