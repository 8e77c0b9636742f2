package com.umeng.message;

/**
 * Plain stand-in for Umeng push's register callback under its obfuscated name. The agent keeps it;
 * with no push service there is no registration to report.
 */
public interface b_2 {
	void a(String registrationId);
}
