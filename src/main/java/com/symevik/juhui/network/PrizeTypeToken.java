package com.symevik.juhui.network;

import com.c.a.c.a_2;
import com.symevik.juhui.beans.Prize;

import java.util.List;

class PrizeTypeToken extends a_2<List<Prize>> {

	final PrizeHandler2 handler;
	
	PrizeTypeToken(PrizeHandler2 handler) {
		this.handler = handler;
	}
	
}
