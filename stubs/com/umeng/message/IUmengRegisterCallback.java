package com.umeng.message;

/**
 * Plain stand-in for Umeng push's register callback. The agent keeps it;
 * with no push service there is no registration to report.
 */
public interface IUmengRegisterCallback {
	void onRegistered(String registrationId);
}
