// A small working replacement for AndBase's AbStrUtil, written from the app's callers.
package com.ab.util;

public class AbStrUtil {

	/** True for null or a string of only blanks. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** Length where each Chinese character counts 2 and any other character 1; 0 for null. */
	public static int strLength(String str) {
		if (str == null) {
			return 0;
		}
		int len = 0;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			len += (c >= '\u4e00' && c <= '\u9fa5') ? 2 : 1;
		}
		return len;
	}

	/** True when str is non-empty and holds only ASCII letters and digits. */
	public static boolean isNumberLetter(String str) {
		return str != null && str.matches("[A-Za-z0-9]+");
	}
}
