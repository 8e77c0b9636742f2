/*
 * Combines hashes of ANDROID_ID, in the high 64 bits, with the device id and SIM serial hashes
 * packed into the low 64 bits, and returns the result as a UUID string.
 */
package com.symevik.juhui.tools;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class GetDeviceId {

	public static String getDevId(TelephonyManager tm, Context context) {

		final String tmDevice, tmSerial, androidId;
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		return deviceUuid.toString();

	}
}
