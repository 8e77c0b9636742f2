/*
 * Lets Gson parse into List<Prize> by reading the type argument from this superclass.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.Prize;

import java.util.List;

/** 解析 List<Prize> 所用的类型标记 */
class PrizeListTypeToken extends TypeToken<List<Prize>> {
	final PrizeListHandler handler;

	PrizeListTypeToken(PrizeListHandler handler) {
		this.handler = handler;
	}
}
