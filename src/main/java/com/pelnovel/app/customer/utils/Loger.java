package com.pelnovel.app.customer.utils;

import android.util.Log;

/**
 * Log output of the app under one tag.
 */
public class Loger {

	private static final String TAG = "pelnovel";

	public static void i(String msg) {
		// String.valueOf logs a null message as the text "null".
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
