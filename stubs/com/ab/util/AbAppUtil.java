// A small working replacement for AndBase's AbAppUtil, written from the app's callers.
package com.ab.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class AbAppUtil {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
