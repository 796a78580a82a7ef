/*
 * Checks how JsonArrayRequest.parseNetworkResponse turns a raw body plus headers into a Response.
 * The body is decoded in the charset named by Content-Type, and a UTF-8 body with no header also
 * reads correctly. It is then parsed as a JSON array and given a cache entry built from the
 * headers. Bodies that are not arrays, and charsets Java cannot resolve, come back as failed
 * responses whose error cause is the underlying exception. The last test checks Cache.Entry's two
 * deadlines, softTtl and ttl, as absolute millisecond times.
 */
package com.ab.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ab.network.toolbox.Cache;
import com.ab.network.toolbox.NetworkResponse;
import com.ab.network.toolbox.Response;
import com.pelnovel.app.customer.config.Host;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/** JsonArrayRequest parses an answer body; Cache.Entry expiry. Plain JUnit. */
public class JsonArrayRequestTest {

	/**
	 * Headers come as alternating name and value arguments, so ("Content-Type", "x",
	 * "Cache-Control", "y") gives a map of two entries.
	 */
	private static Response<JSONArray> parse(byte[] body, String... headers) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < headers.length; i += 2) {
			map.put(headers[i], headers[i + 1]);
		}
		return new JsonArrayRequest(Host.getFoodTypeList(), null, null).parseNetworkResponse(new NetworkResponse(body, map));
	}

	@Test
	public void arrayBodyIsParsedInTheCharsetTheHeadersName() throws Exception {
		Response<JSONArray> gbk = parse("[\"宫保鸡丁\",{\"Id\":2}]".getBytes("GBK"),
				"Content-Type", "application/json; charset=GBK", "Cache-Control", "max-age=60");
		assertTrue(gbk.isSuccess());
		assertEquals("宫保鸡丁", gbk.result.getString(0));
		assertEquals(2, gbk.result.getJSONObject(1).getInt("Id"));
		// Cache-Control max-age=60 puts both deadlines of the built entry in the future, so
		// neither a refresh nor expiry is due yet.
		assertFalse(gbk.cacheEntry.refreshNeeded());
		assertFalse(gbk.cacheEntry.isExpired());

		Response<JSONArray> utf8 = parse("[\"担担面\"]".getBytes("UTF-8"));
		assertEquals("担担面", utf8.result.getString(0));
	}

	@Test
	public void bodyThatIsNotAnArrayOrInAnUnknownCharsetIsAParseError() throws Exception {
		// These three bodies fail in different ways (an object instead of an array, an empty body,
		// HTML), yet each must give a failed response with no result and a JSONException cause.
		for (String body : new String[] { "{\"Id\":2}", "", "<html></html>" }) {
			Response<JSONArray> r = parse(body.getBytes("UTF-8"));
			assertFalse(r.isSuccess());
			assertNull(r.result);
			assertTrue(r.error.getCause() instanceof JSONException);
		}
		// An unknown charset name fails while decoding, before any JSON is read, so the cause is
		// UnsupportedEncodingException instead.
		Response<JSONArray> r = parse("[]".getBytes("UTF-8"), "Content-Type", "text/plain; charset=no-such-set");
		assertTrue(r.error.getCause() instanceof UnsupportedEncodingException);
	}

	@Test
	public void entryNeedsRefreshAfterSoftTtlAndExpiresAfterTtl() {
		long now = System.currentTimeMillis();
		Cache.Entry entry = new Cache.Entry();
		// A new entry counts as both expired and due for refresh until its deadlines are set.
		assertTrue(entry.isExpired());
		assertTrue(entry.refreshNeeded());
		entry.softTtl = now + 60000;
		entry.ttl = now + 120000;
		assertFalse(entry.refreshNeeded());
		assertFalse(entry.isExpired());
		// Soft deadline passed, hard one not: with softTtl = now - 1000 and ttl = now + 120000,
		// the entry should be refreshed but is not yet expired.
		entry.softTtl = now - 1000;
		assertTrue(entry.refreshNeeded());
		assertFalse(entry.isExpired());
		entry.ttl = now - 1000;
		assertTrue(entry.isExpired());
	}
}
