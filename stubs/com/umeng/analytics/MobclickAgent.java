// A plain stand-in for Umeng analytics (the service is not rebuilt): it records nothing and
// has no online parameters.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void setDebugMode(boolean debug) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** There are no online parameters: always "" (callers then use their own default). */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
