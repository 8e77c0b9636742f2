package com.symevik.juhui.network;

import com.symevik.juhui.beans.HostoryLucky;

import java.util.List;

/** 解析 List<HostoryLucky> 所用的类型标记 */
class HostoryLuckyTypeToken extends com.c.a.c.a_2<List<HostoryLucky>> {
	final HostoryLuckyHandler outer;

	HostoryLuckyTypeToken(HostoryLuckyHandler outer) {
		this.outer = outer;
	}
}
