// A small working replacement for AndBase's AbJsonUtil (on Gson), written from the app's callers.
package com.ab.util;

import com.google.gson.Gson;

public class AbJsonUtil {

	private static final Gson GSON = new Gson();

	/** The object read from json, or null when json is empty, malformed or not of that class. */
	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			return GSON.fromJson(json, clazz);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static String toJson(Object src) {
		return GSON.toJson(src);
	}
}
