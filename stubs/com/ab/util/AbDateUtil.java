// A small working replacement for AndBase's AbDateUtil, written from the app's callers.
package com.ab.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AbDateUtil {

	private static final String FULL = "yyyy-MM-dd HH:mm:ss";

	/** strDate read with format; null when it does not match. */
	public static Date getDateByFormat(String strDate, String format) {
		if (strDate == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(format).parse(strDate);
		} catch (ParseException e) {
			return null;
		}
	}

	/** A "yyyy-MM-dd HH:mm:ss" date text written again with format; null when it does not parse. */
	public static String getStringByFormat(String strDate, String format) {
		Date date = getDateByFormat(strDate, FULL);
		return date == null ? null : new SimpleDateFormat(format).format(date);
	}
}
