// A plain stand-in for Umeng's update check (the service is not rebuilt): every check answers
// "no update" (status 1) to the listener set for it.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	/** The status a check reports: no newer version. */
	public static final int NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/** Reports NO_UPDATE to the listener set before this call; the listener is used once. */
	public static void update(Context context) {
		UmengUpdateListener l = listener;
		listener = null;
		if (l != null) {
			l.onUpdateReturned(NO_UPDATE, null);
		}
	}

	/** Never reached: there is no update to show. */
	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
	}
}
