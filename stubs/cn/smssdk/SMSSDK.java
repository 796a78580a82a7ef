// A plain stand-in for the SMS code service (not rebuilt): no SMS is sent; asking for a code
// answers every registered handler at once with EVENT_GET_VERIFICATION_CODE / RESULT_COMPLETE.
package cn.smssdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {

	public static final int EVENT_GET_VERIFICATION_CODE = 1;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 2;
	public static final int RESULT_COMPLETE = 1;

	private static final List<EventHandler> handlers = new ArrayList<EventHandler>();

	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	public static synchronized void registerEventHandler(EventHandler handler) {
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public static synchronized void unregisterEventHandler(EventHandler handler) {
		handlers.remove(handler);
	}

	public static synchronized void unregisterAllEventHandler() {
		handlers.clear();
	}

	/** Reports the code as sent to phone; data is null. */
	public static void getVerificationCode(String country, String phone) {
		List<EventHandler> copy;
		synchronized (SMSSDK.class) {
			copy = new ArrayList<EventHandler>(handlers);
		}
		// Handlers run before this returns; the real service replies later, asynchronously.
		for (EventHandler handler : copy) {
			handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
		}
	}
}
