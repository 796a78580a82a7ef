// A plain stand-in for Umeng analytics settings (the service is not rebuilt).
package com.umeng.analytics;

public class AnalyticsConfig {

	public static void enableEncrypt(boolean enable) {
	}
}
