/*
 * Provides List<ShowItemBean> to Gson, read from the generic superclass rather than from the
 * handler field.
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.ShowItemBean;

import java.util.List;

/** 解析 List<ShowItemBean> 所用的类型标记 */
class ShowItemTypeToken extends TypeToken<List<ShowItemBean>> {
	final ShowItemHandler handler;

	ShowItemTypeToken(ShowItemHandler handler) {
		this.handler = handler;
	}
}
