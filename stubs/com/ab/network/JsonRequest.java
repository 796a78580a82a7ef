// A small working replacement for AndBase's network JsonRequest, written from its caller
// com.ab.network.JsonArrayRequest: holds the request; subclasses parse the answer.
package com.ab.network;

import com.ab.network.toolbox.NetworkResponse;
import com.ab.network.toolbox.Response;

public abstract class JsonRequest<T> {

	private final int method;
	private final String url;
	private final Response.Listener<T> listener;
	private final Response.ErrorListener errorListener;

	/** method 0 is GET; requestBody is the text to send, null for none (this replacement keeps no queue that sends it). */
	public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		this.method = method;
		this.url = url;
		this.listener = listener;
		this.errorListener = errorListener;
	}

	public int getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

}
