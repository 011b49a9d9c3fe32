/*
 * Stores objects as JSON strings under a key in a private SharedPreferences file named
 * entity_store. GsonUtil handles conversion both ways.
 */
package com.dravanix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravanix.paiche.App;

/**
 * 对象存储：以JSON保存在独立的SharedPreferences文件中，与默认配置分开
 */
public class PreferenceUtil {
	private static final String NAME = "entity_store";

	private static SharedPreferences getPref() {
		return App.getInstance().getApplicationContext()
				.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** 保存对象 */
	public static void save(Object obj, String key) {
		// commit writes synchronously on the calling thread and returns only when the write
		// finishes.
		getPref().edit().putString(key, GsonUtil.ser(obj)).commit();
	}

	/** 读取对象，不存在时返回null */
	public static <T> T find(String key, Class<T> c) {
		String json = getPref().getString(key, null);
		if (json == null) {
			return null;
		}
		// Only a missing key gives null. Stored JSON that does not fit the class makes GsonUtil
		// throw.
		return GsonUtil.deser(json, c);
	}

	/** 删除对象 */
	public static void delete(String key, Class<?> c) {
		getPref().edit().remove(key).commit();
	}
}
