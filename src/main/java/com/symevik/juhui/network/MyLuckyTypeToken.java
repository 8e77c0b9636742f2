/*
 * Supplies List<MyLuckyBean> to Gson via the generic superclass, so element types survive erasure.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.MyLuckyBean;

import java.util.List;

/** 解析 List<MyLuckyBean> 所用的类型标记 */
class MyLuckyTypeToken extends TypeToken<List<MyLuckyBean>> {
	final MyLuckyHandler handler;

	MyLuckyTypeToken(MyLuckyHandler handler) {
		this.handler = handler;
	}
}
