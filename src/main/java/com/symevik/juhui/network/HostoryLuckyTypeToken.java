/*
 * Gives Gson the full generic type List<HostoryLucky>, taken from the superclass declaration; the
 * handler argument does not affect getType().
 */
package com.symevik.juhui.network;

import com.google.gson.reflect.TypeToken;
import com.symevik.juhui.beans.HostoryLucky;

import java.util.List;

/** 解析 List<HostoryLucky> 所用的类型标记 */
class HostoryLuckyTypeToken extends TypeToken<List<HostoryLucky>> {
	final HostoryLuckyHandler handler;

	HostoryLuckyTypeToken(HostoryLuckyHandler handler) {
		this.handler = handler;
	}
}
