/*
 * Converts pixels to sp by dividing by the display's scaledDensity.
 */
package com.symevik.juhui.utils;

import android.content.Context;

public class UnitTools {

	public static float px2sp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().scaledDensity;
	}
}
