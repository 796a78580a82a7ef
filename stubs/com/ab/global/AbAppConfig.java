// A small working replacement for AndBase's AbAppConfig, written from the app's callers.
package com.ab.global;

public class AbAppConfig {

	/** Shown when the user is not logged in; a server answer containing it means the session timed out. */
	public static final String NOT_LOGIN_OR_OVERTIME = "未登录或登录超时，请重新登录";
}
