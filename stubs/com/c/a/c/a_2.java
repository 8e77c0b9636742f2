package com.c.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for Gson's type token under its obfuscated name. A subclass names T (e.g.
 * {@code extends a_2<List<Bean>>}); b() gives that type, read from the generic superclass. It does
 * not extend Gson's TypeToken, which accepts only direct subclasses.
 */
public abstract class a_2<T> {
	private final Type type;

	protected a_2() {
		type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	public Type b() {
		return type;
	}
}
