/*
 * A TypeToken subclass whose getType returns List<CouponListBean>, so Gson can deserialise a JSON
 * array into that list.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.CouponListBean;

import java.util.List;

class CouponTypeToken extends TypeToken<List<CouponListBean>> {

	final CouponHandler handler;
	
	CouponTypeToken(CouponHandler handler) {
		this.handler = handler;
	}
	
}
