/*
 * Thin static wrapper over one shared Gson instance for JSON to object and object to JSON.
 */
package com.dravanix.util;

import com.google.gson.Gson;

/**
 * JSON与对象互转
 */
public class GsonUtil {
	private static final Gson gson = new Gson();

	/** JSON转对象，格式不符时抛出JsonParseException */
	public static <T> T deser(String json, Class<T> c) {
		return gson.fromJson(json, c);
	}

	/** 对象转JSON */
	public static String ser(Object obj) {
		return gson.toJson(obj);
	}
}
