// A plain stand-in for the SMS code service's event handler (the service is not rebuilt).
package cn.smssdk;

public abstract class EventHandler {

	/** event is an SMSSDK.EVENT_* value, result an SMSSDK.RESULT_* value. */
	public abstract void afterEvent(int event, int result, Object data);
}
