// A plain stand-in for Umeng's update listener (the update service is not rebuilt).
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
