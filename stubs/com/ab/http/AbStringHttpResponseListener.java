// A small working replacement for AndBase's AbStringHttpResponseListener, written from the app's callers.
package com.ab.http;

/**
 * Callbacks of one AbHttpUtil request, all run on the main thread:
 * onStart, then onSuccess (2xx) or onFailure, then onFinish.
 */
public abstract class AbStringHttpResponseListener {

	public void onStart() {
	}

	public abstract void onSuccess(int statusCode, String content);

	/** statusCode is 0 when no answer came (IO error); content is the error body, if any. */
	public abstract void onFailure(int statusCode, String content, Throwable error);

	public void onFinish() {
	}
}
