/*
 * Formats the time left until endTime as days, hours and minutes, or returns an ended notice once
 * endTime is past. For example, 90,061,000 ms ahead gives 1天1时1分, and the leftover second does not
 * appear.
 */
package com.symevik.juhui.tools;

public class TimeUtils {

	/**
	 * @param endTime
	 * @return 时间转换成相差天数等格式
	 */
	public static String getFormatTime(long endTime) {
		Long currentTime = System.currentTimeMillis();
		long subTime;
		String prefixTime = "";
		if (endTime < currentTime) {
			prefixTime = "活动已结束";
		} else {
			subTime = endTime - currentTime;
			int day = (int) (subTime / 1000.0 / 3600 / 24);
			int hours = (int) ((subTime - day * 1000L * 3600 * 24) / 1000.0 / 3600);
			int min = (int) ((subTime - day * 1000L * 3600 * 24 - hours * 3600 * 1000) / 1000.0 / 60);
			int second = (int) ((subTime - day * 1000L * 3600 * 24 - hours * 3600 * 1000 - min * 60 * 1000) / 1000.0);
			prefixTime = day + "天" + hours + "时" + min + "分";// 剩余
		}
		return prefixTime;
	}
}
