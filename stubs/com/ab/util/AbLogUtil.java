// A small working replacement for AndBase's AbLogUtil, written from the app's callers.
package com.ab.util;

import android.util.Log;

public class AbLogUtil {

	private static boolean on = true;

	/** Turns this log off. */
	public static void closeAll() {
		on = false;
	}

	static void e(Class<?> clazz, String msg) {
		if (on) {
			Log.e(clazz.getSimpleName(), msg);
		}
	}
}
