// A small working replacement for AndBase's AbViewUtil, written from the app's callers.
package com.ab.util;

import android.content.Context;
import android.util.TypedValue;

public class AbViewUtil {

	/** dp in pixels on this screen. */
	public static float dip2px(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
