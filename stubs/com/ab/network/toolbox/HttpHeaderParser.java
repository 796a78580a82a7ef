// A small working replacement for AndBase's network HttpHeaderParser, written from its caller
// com.ab.network.JsonArrayRequest: charset and cache entry from HTTP answer headers.
package com.ab.network.toolbox;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class HttpHeaderParser {

	/**
	 * The cache entry for response: null when Cache-Control says no-cache or no-store; otherwise
	 * softTtl from max-age (or Expires minus Date), ttl that plus stale-while-revalidate unless
	 * must-revalidate, both absolute times in ms.
	 */
	public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
		long now = System.currentTimeMillis();
		Map<String, String> headers = response.headers;
		long serverDate = parseDate(header(headers, "Date"));
		long serverExpires = parseDate(header(headers, "Expires"));
		long maxAge = 0;
		long staleWhileRevalidate = 0;
		boolean mustRevalidate = false;
		boolean hasCacheControl = false;
		String cacheControl = header(headers, "Cache-Control");
		if (cacheControl != null) {
			hasCacheControl = true;
			for (String token : cacheControl.split(",")) {
				token = token.trim().toLowerCase(Locale.US);
				if (token.equals("no-cache") || token.equals("no-store")) {
					return null;
				} else if (token.startsWith("max-age=")) {
					maxAge = parseLong(token.substring(8));
				} else if (token.startsWith("stale-while-revalidate=")) {
					staleWhileRevalidate = parseLong(token.substring(23));
				} else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
					mustRevalidate = true;
				}
			}
		}
		long softExpire = 0;
		long finalExpire = 0;
		if (hasCacheControl) {
			softExpire = now + maxAge * 1000;
			finalExpire = mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000;
		} else if (serverDate > 0 && serverExpires >= serverDate) {
			softExpire = now + (serverExpires - serverDate);
			finalExpire = softExpire;
		}
		Cache.Entry entry = new Cache.Entry();
		entry.data = response.data;
		entry.etag = header(headers, "ETag");
		entry.softTtl = softExpire;
		entry.ttl = finalExpire;
		entry.serverDate = serverDate;
		entry.lastModified = parseDate(header(headers, "Last-Modified"));
		entry.responseHeaders = headers;
		return entry;
	}

	/** The charset named in the Content-Type header, or defaultCharset when it names none. */
	public static String parseCharset(Map<String, String> headers, String defaultCharset) {
		String contentType = header(headers, "Content-Type");
		if (contentType != null) {
			for (String param : contentType.split(";")) {
				String[] pair = param.trim().split("=", 2);
				if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
					return pair[1].trim().replace("\"", "");
				}
			}
		}
		return defaultCharset;
	}

	private static String header(Map<String, String> headers, String name) {
		if (headers == null) {
			return null;
		}
		for (Map.Entry<String, String> e : headers.entrySet()) {
			if (name.equalsIgnoreCase(e.getKey())) {
				return e.getValue();
			}
		}
		return null;
	}

	/** An HTTP date (RFC 1123) in ms since the epoch; 0 when missing or unreadable. */
	private static long parseDate(String date) {
		if (date == null) {
			return 0;
		}
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			return format.parse(date).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	private static long parseLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
