// A plain stand-in for Umeng feedback (the service is not rebuilt): there is no feedback screen to open.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
	}
}
