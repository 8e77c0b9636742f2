/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 uppercase hex digits, and checks mobile phone
 * numbers.
 */
package com.symevik.juhui.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

	public static String encodeByMD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns a negative byte such as -1 into 255, which prints as FF.
				builder.append(String.format("%02X", b & 0xff));
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/** 手机号码: 1 开头的 11 位数字 */
	public static boolean isPhoneNumberValid(String phone) {
		// matches needs the whole string to fit, so "13800000000" passes and a 12-digit number
		// fails.
		return phone != null && phone.matches("1\\d{10}");
	}
}
