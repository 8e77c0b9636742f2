/*
 * Returns the current calendar year minus the year of a millisecond timestamp string; a
 * non-numeric string makes Long.valueOf throw NumberFormatException.
 */
package com.symevik.juhui.tools;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static int parseTimeMillsToInt(String timeMills) {

		Date date = new Date(Long.valueOf(timeMills));
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int originalYear = cal.get(Calendar.YEAR);
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		return currentYear - originalYear;
	}
}
