// A small working replacement for AndBase's network Response, written from its caller
// com.ab.network.JsonArrayRequest: a parsed result with its cache entry, or an error.
package com.ab.network.toolbox;

public class Response<T> {

	public interface Listener<T> {
		void onResponse(T response);
	}

	public interface ErrorListener {
		void onErrorResponse(ParseError error);
	}

	public final T result;
	public final Cache.Entry cacheEntry;
	public final ParseError error;

	private Response(T result, Cache.Entry cacheEntry, ParseError error) {
		this.result = result;
		this.cacheEntry = cacheEntry;
		this.error = error;
	}

	public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
		return new Response<T>(result, cacheEntry, null);
	}

	public static <T> Response<T> error(ParseError error) {
		return new Response<T>(null, null, error);
	}

	public boolean isSuccess() {
		return error == null;
	}
}
