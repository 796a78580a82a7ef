package com.pelnovel.app.customer.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts; a missing context (e.g. a detached fragment) shows nothing.
 */
public class ToastUtils {

	public static void showShort(Context context, String msg) {
		show(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showLong(Context context, String msg) {
		show(context, msg, Toast.LENGTH_LONG);
	}

	private static void show(Context context, String msg, int duration) {
		// Callers may pass a fragment's getActivity() without checking it first.
		if (context != null) {
			// Toasts need a thread with a Looper, normally the main thread.
			Toast.makeText(context, msg, duration).show();
		}
	}
}
