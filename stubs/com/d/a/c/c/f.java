package com.d.a.c.c;

import com.lidroid.xutils.db.sqlite.Selector;

/**
 * Stand-in for xUtils' query selector under its obfuscated name: a(Class) is from, a(column, op,
 * value) is where. The work is done by {@link Selector}.
 */
public class f extends Selector {

	private f(Class<?> entityType) {
		super(entityType);
	}

	public static f a(Class<?> entityType) {
		return new f(entityType);
	}

	public f a(String column, String op, Object value) {
		where(column, op, value);
		return this;
	}
}
