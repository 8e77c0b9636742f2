package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Plain stand-in for Umeng push's click tracking: nothing is tracked.
 */
public class UTrack {
	private static final UTrack instance = new UTrack();

	public static UTrack getInstance(Context context) {
		return instance;
	}

	public void trackMsgClick(UMessage message) {
	}
}
