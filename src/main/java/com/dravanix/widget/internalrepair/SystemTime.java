/*
 * Formats the current time with the China locale in two forms. FORMAT2 includes minutes, and
 * DateTimePickDialogUtil parses that form back; the other form holds the date only.
 */
package com.dravanix.widget.internalrepair;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 取当前系统时间的字符串
 */
public class SystemTime {
	/** getCurrentSystemTime2 的格式，DateTimePickDialogUtil 按它解析初始时间 */
	static final String FORMAT2 = "yyyy-MM-dd HH:mm";

	/**
	 * @return 当前时间，如 "2016-03-01 08:30"(DateTimePickDialogUtil 的初始时间)
	 */
	public static String getCurrentSystemTime2() {
		return new SimpleDateFormat(FORMAT2, Locale.CHINA).format(new Date());
	}

	/**
	 * @return 今天的日期，如 "2016-03-01"
	 */
	public static String getCurrentSystemTime3() {
		// Uses the same date fields as FORMAT2 without the time, so for the same moment it equals
		// the first ten characters of getCurrentSystemTime2.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}
}
