/*
 * Gives Gson the full generic type List<Prize>, so a JSON array deserialises into prizes.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.Prize;

import java.util.List;

class PrizeTypeToken extends TypeToken<List<Prize>> {

	final PrizeHandler2 handler;
	
	PrizeTypeToken(PrizeHandler2 handler) {
		this.handler = handler;
	}
	
}
