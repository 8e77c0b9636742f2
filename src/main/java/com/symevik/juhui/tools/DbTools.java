/*
 * Reports whether a file exists at the fixed address database path from ApiConstants, and returns
 * false when it is absent.
 */
package com.symevik.juhui.tools;

import android.content.Context;

import com.symevik.juhui.constants.ApiConstants;

import java.io.File;

public class DbTools {

	/**
	 * 
	 * @param context
	 * @return 地址数据库是否存在
	 */
	public static boolean isAddressDbExits(Context context) {
		File file = new File(ApiConstants.ADDRESS_DB_PATH);
		if (file.exists()) {
			return true;
		}
		return false;
	}
}
