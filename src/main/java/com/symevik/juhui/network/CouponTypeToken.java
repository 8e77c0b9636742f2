package com.symevik.juhui.network;

import com.c.a.c.a_2;
import com.symevik.juhui.beans.CouponListBean;

import java.util.List;

class CouponTypeToken extends a_2<List<CouponListBean>> {

	final CouponHandler handler;
	
	CouponTypeToken(CouponHandler handler) {
		this.handler = handler;
	}
	
}
