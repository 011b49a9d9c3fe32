/*
 * Formats the current time and date as strings, expands a date range into day strings tagged with
 * the weekday, and looks up the weekday for a date string. Every method builds its own
 * SimpleDateFormat, so no formatter is shared between calls or threads.
 */
package com.dravanix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {
	/**
	 * Indexed by Calendar.DAY_OF_WEEK - 1. Calendar.SUNDAY is 1, so Sunday maps to index 0, "周日".
	 */
	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/** 当前时间 yyyy-MM-dd HH:mm */
	public static String getCurrentTime_yyyyMMddHHmm() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	/** 当前日期 yyyy-MM-dd */
	public static String getCurrentDay() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/**
	 * 起止日期之间（含两端）的每一天，格式 yyyy-MM-dd(周X)
	 */
	public static List<String> getBetweenDates(String start, String end) {
		List<String> list = new ArrayList<String>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(sdf.parse(start));
			Date endDate = sdf.parse(end);
			// Both ends are included, so an end one day after the start gives two entries, and a
			// start after the end gives an empty list. If either string fails to parse, the
			// exception is caught before the loop and an empty list is returned.
			while (!cal.getTime().after(endDate)) {
				list.add(sdf.format(cal.getTime()) + "(" + getWeek(cal) + ")");
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** yyyy-MM-dd 对应的星期，如"周一"；无法解析时返回"" */
	public static String getWeekByDateStr(String date) {
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
			return getWeek(cal);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	private static String getWeek(Calendar cal) {
		return WEEKS[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}
}
