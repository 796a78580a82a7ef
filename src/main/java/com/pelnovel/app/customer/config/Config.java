package com.pelnovel.app.customer.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelnovel.app.customer.bean.SchoolItemResult;

/**
 * The session and user settings, one instance per app, every value kept in SharedPreferences so
 * it survives a restart.
 */
public class Config {

	private static final String PREFS_NAME = "config";
	private static final String KEY_TOKEN = "token_value";
	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_USER_NAME = "user_name";
	private static final String KEY_USER_PWD = "user_pwd";
	private static final String KEY_DEFAULT_SCHOOL = "default_school";
	private static final String KEY_FIRST_LOGIN = "first_login";

	/**
	 * Only ever holds an application context, never an Activity.
	 */
	private static Config sConfig;

	private Context mAppContext;
	private SharedPreferences mPrefs;

	private Config(Context appContext) {
		mAppContext = appContext;
		mPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** One instance per application (a new application, e.g. a new process, gets a new one). */
	public static synchronized Config getConfig(Context context) {
		// Keyed on the application context, so callers may pass any Activity without it being kept
		// alive.
		Context app = context.getApplicationContext();
		if (sConfig == null || sConfig.mAppContext != app) {
			sConfig = new Config(app);
		}
		return sConfig;
	}

	/** null when there is no session. */
	public String getTokenValue() {
		return mPrefs.getString(KEY_TOKEN, null);
	}

	public void setTokenValue(String tokenValue) {
		putString(KEY_TOKEN, tokenValue);
	}

	/** -1 when nobody is logged in. */
	public int getUserId() {
		return mPrefs.getInt(KEY_USER_ID, -1);
	}

	public void setUserId(int userId) {
		// commit writes synchronously: the value is on disk when the call returns, and the calling
		// thread waits for it.
		mPrefs.edit().putInt(KEY_USER_ID, userId).commit();
	}

	public String getUserName() {
		return mPrefs.getString(KEY_USER_NAME, "");
	}

	public void setUserName(String userName) {
		putString(KEY_USER_NAME, userName);
	}

	/** A password stored by an earlier version (Base64); "" when none. Logins clear it. */
	public String getUserPwd() {
		return mPrefs.getString(KEY_USER_PWD, "");
	}

	public void setUserPwd(String userPwd) {
		putString(KEY_USER_PWD, userPwd);
	}

	/** The saved school, or null when none was chosen. */
	public SchoolItemResult getDefultSchool() {
		String json = mPrefs.getString(KEY_DEFAULT_SCHOOL, null);
		if (json == null) {
			return null;
		}
		try {
			// Corrupt or outdated JSON counts as no school rather than crashing the caller.
			return new Gson().fromJson(json, SchoolItemResult.class);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setDefultSchool(SchoolItemResult school) {
		// null removes the key, which getDefultSchool then reports as null.
		putString(KEY_DEFAULT_SCHOOL, school == null ? null : new Gson().toJson(school));
	}

	public void setIsFirstLogin(boolean isFirstLogin) {
		mPrefs.edit().putBoolean(KEY_FIRST_LOGIN, isFirstLogin).commit();
	}

	/**
	 * The server answered "not logged in or timed out": the token and user id are dropped, so the
	 * session counts as logged out. Name and school stay for the next login.
	 */
	public void overTime() {
		// One editor and one commit, so the token and the user id change together.
		mPrefs.edit().remove(KEY_TOKEN).putInt(KEY_USER_ID, -1).commit();
	}

	private void putString(String key, String value) {
		// A null value becomes a remove, so readers get their default values instead.
		if (value == null) {
			mPrefs.edit().remove(key).commit();
		} else {
			mPrefs.edit().putString(key, value).commit();
		}
	}
}
