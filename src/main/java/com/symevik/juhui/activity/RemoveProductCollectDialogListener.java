/*
 * Handles the choice from a single-list dialog on a collected product: index 0 posts a remove
 * request with the user id, secret key and product id, and other indexes do nothing.
 */
package com.symevik.juhui.activity;

import com.symevik.juhui.network.SuccessRequester;
import com.symevik.juhui.tools.DialogUtils;

import java.util.HashMap;
import java.util.Map;

class RemoveProductCollectDialogListener implements DialogUtils.SigleList {

	final MyCollectActivity activity;
	
	private final int position;
	
	RemoveProductCollectDialogListener(MyCollectActivity activity, int position) {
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
			// position is one ahead of the products index; getProductId is put as returned, so it
			// already yields a String for this map.
			params.put("productId", activity.products.get(position-1).getProductId());
			
			SuccessRequester requester = new SuccessRequester(activity.context);
			String subPath = "/product/removeCollectProduct";
			
			requester.submitRequest(params, subPath, new RemoveProductCollectCallback(this));
			break;
			
		default:
			break;
		}
	}

}
