// A small working replacement for AndBase's network NetworkResponse, written from its caller
// com.ab.network.JsonArrayRequest: status, body bytes and headers of one HTTP answer.
package com.ab.network.toolbox;

import java.util.Collections;
import java.util.Map;

public class NetworkResponse {

	public final int statusCode;
	public final byte[] data;
	public final Map<String, String> headers;

	public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
	}

	public NetworkResponse(byte[] data, Map<String, String> headers) {
		this(200, data, headers);
	}
}
