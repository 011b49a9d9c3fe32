/*
 * Checks push tags and aliases against an allow-list pattern: "team_1" passes, while "a b" and ""
 * fail.
 */
package com.dravanix.paiche.jpush;

import java.util.regex.Pattern;

/**
 * 极光推送辅助工具
 */
public class ExampleUtil {

	// 标签、别名只允许字母、数字、下划线、汉字和 !@#$&*+=.|
	private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");

	public static boolean isValidTagAndAlias(String s) {
		return TAG_ALIAS.matcher(s).matches();
	}
}
