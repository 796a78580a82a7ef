package com.pelnovel.app.customer.config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 服务器接口地址
 * One URL per call of the app. The base address is the only setting: by default the server
 * stand-in on this machine (backend.StubServer); setBaseUrl points the app at another one.
 * GET calls carry their values as URL-encoded query parameters; a null value is left out.
 */
public class Host {

	/**
	 * Static and mutable: URLs built after setBaseUrl use the new address, while URLs built before
	 * keep the old one.
	 */
	private static String baseUrl = "http://127.0.0.1:8680/";

	public static String getBaseUrl() {
		return baseUrl;
	}

	/** e.g. "http://127.0.0.1:40123/"; a missing trailing "/" is added. */
	public static void setBaseUrl(String url) {
		// Paths are appended without a leading slash, so the base must end with one.
		baseUrl = url.endsWith("/") ? url : url + "/";
	}

	/** path plus name/value pairs: url("a", "k", 1) gives base + "a?k=1". */
	private static String url(String path, Object... params) {
		StringBuilder sb = new StringBuilder(baseUrl).append(path);
		char sep = '?';
		// Pairs are read two at a time; a trailing name without a value is dropped.
		for (int i = 0; i + 1 < params.length; i += 2) {
			// A null value drops its whole pair, so a null token leaves out "tokenvalue" rather
			// than sending "null".
			if (params[i + 1] == null) {
				continue;
			}
			try {
				// Only values are encoded, and names are appended as given. URLEncoder writes a
				// space as "+", so "a b" gives "a+b".
				sb.append(sep).append(params[i]).append('=')
						.append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// The Java platform always supports UTF-8, so this branch is not expected to run.
				throw new IllegalStateException(e);
			}
			// Only the first kept pair gets "?": url("a", "k", null, "m", 2) gives base + "a?m=2".
			sep = '&';
		}
		return sb.toString();
	}

	/** POST multipart, field "password". */
	public static String getLoginUrl(String name) {
		// The name goes in the query string; the password goes only in the multipart body.
		return url("person/login", "name", name);
	}

	/** POST multipart, field "password". */
	public static String getRegisterUrl(String name, String phone, String code) {
		return url("person/register", "name", name, "phone", phone, "code", code);
	}

	/** POST multipart, field "param": Base64 of "phone|password|code". */
	public static String updatePersonPassword() {
		return url("person/password");
	}

	public static String getSchoolListUrl(String cityName) {
		return url("school/list", "city", cityName);
	}

	public static String getFoodTypeList() {
		return url("food/types");
	}

	public static String getFoodListByType(int foodType, int schoolId, String foodAidType, int pageIndex) {
		// schoolId and pageIndex are ints and are always sent; a null foodAidType is left out.
		return url("food/list", "foodType", foodType, "schoolId", schoolId, "foodAidType", foodAidType,
				"pageIndex", pageIndex);
	}

	public static String getAdvertisingByIndex(int index) {
		return url("ad/list", "index", index);
	}

	/** POST, body: PostSearch. */
	public static String SearchFood() {
		return url("food/search");
	}

	public static String getFoodById(int foodId) {
		return url("food/detail", "id", foodId);
	}

	public static String getPerson(int userId, String token) {
		return url("person/info", "id", userId, "tokenvalue", token);
	}

	public static String updatePersonName(int userId, String name, String token) {
		return url("person/name", "id", userId, "name", name, "tokenvalue", token);
	}

	/** POST multipart, file part "photo". */
	public static String updatePersonPhoto(int userId, String token) {
		return url("person/photo", "id", userId, "tokenvalue", token);
	}

	public static String getAddressTree(int schoolId) {
		return url("address/tree", "schoolId", schoolId);
	}

	/** POST, body: PostAddress. */
	public static String createPersonAddress(String token) {
		return url("person/address/create", "tokenvalue", token);
	}

	/** POST, body: PostAddress. */
	public static String updatePersonAddress(String token) {
		return url("person/address/update", "tokenvalue", token);
	}

	public static String getCouponListByCustomerId(int customerId, boolean isValid, int pageIndex, String token) {
		// isValid is sent as "true" or "false".
		return url("coupon/list", "customerId", customerId, "isValid", isValid, "pageIndex", pageIndex,
				"tokenvalue", token);
	}

	public static String getBusinessTime() {
		return url("business/time");
	}

	public static String getServerTime() {
		return url("server/time");
	}

	/** POST, body: PostOrder. */
	public static String makeOrder(String token) {
		return url("order/make", "tokenvalue", token);
	}

	public static String todayOrders(int customerId, int pageIndex, String token) {
		return url("order/today", "customerId", customerId, "pageIndex", pageIndex, "tokenvalue", token);
	}

	/** Dates "yyyy-MM-dd"; empty or null means no date filter. */
	public static String historyOrders(int customerId, String beginDate, String endDate, int pageIndex,
			String token) {
		// An empty date is still sent, as "beginDate=", while a null date is not sent at all.
		return url("order/history", "customerId", customerId, "beginDate", beginDate, "endDate", endDate,
				"pageIndex", pageIndex, "tokenvalue", token);
	}

	public static String orderInfo(int orderId, String token) {
		return url("order/info", "id", orderId, "tokenvalue", token);
	}

	/** POST, body: PostComment. */
	public static String evaluation(String token) {
		return url("order/evaluation", "tokenvalue", token);
	}

	public static String logout(String token) {
		return url("person/logout", "tokenvalue", token);
	}
}
