package com.umeng.message;

/**
 * Plain stand-in for Umeng's push agent (a push service, not rebuilt). The enable calls return and
 * keep the register callback; the status calls return plain values (not enabled, not registered,
 * no device token); aliases are not kept. Messages are handed in through {@link i#deliver}.
 */
public class PushAgent {
	b_2 registerCallback;

	public void j() {
	}

	public void a(b_2 callback) {
		registerCallback = callback;
	}

	public boolean c() {
		return false;
	}

	public boolean r() {
		return false;
	}

	public String s() {
		return "";
	}

	public void a(String alias, String type) throws Exception {
	}

	public void b(String alias, String type) throws Exception {
	}
}
