package com.c.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for the Gson object that {@link q#i()} creates; a(json, type) hands on to the served
 * Gson.fromJson.
 */
public class k {
	private final Gson gson;

	k(Gson gson) {
		this.gson = gson;
	}

	public <T> T a(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	public <T> T a(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
