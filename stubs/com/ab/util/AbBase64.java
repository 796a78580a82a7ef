// A small working replacement for AndBase's AbBase64, written from the app's callers.
package com.ab.util;

import java.io.UnsupportedEncodingException;

public class AbBase64 {

	/** Base64 of str's bytes in charsetName; "" for null. */
	public static String encode(String str, String charsetName) {
		if (str == null) {
			return "";
		}
		try {
			return java.util.Base64.getEncoder().encodeToString(str.getBytes(charsetName));
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/** The text that encode gave str for; "" for null or text that is not Base64. */
	public static String decode(String str, String charsetName) {
		if (str == null) {
			return "";
		}
		try {
			return new String(java.util.Base64.getDecoder().decode(str.trim()), charsetName);
		} catch (UnsupportedEncodingException e) {
			return "";
		} catch (IllegalArgumentException e) {
			return "";
		}
	}
}
