// A small working replacement for AndBase's AbRequestParams, written from the app's callers.
package com.ab.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * String and file fields of a multipart/form-data POST sent by AbHttpUtil.
 */
public class AbRequestParams {

	final Map<String, String> strings = new LinkedHashMap<String, String>();
	final Map<String, File> files = new LinkedHashMap<String, File>();

	public void put(String key, String value) {
		strings.put(key, value);
	}

	public void put(String key, File file) {
		files.put(key, file);
	}
}
