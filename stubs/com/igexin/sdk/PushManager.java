// A plain stand-in for Getui push (the service is not rebuilt): it only keeps the bound alias
// and tags in memory, readable through getAlias() and getTags().
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	private boolean initialized;
	private String alias;
	private String[] tags = new String[0];

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		initialized = true;
	}

	/** Binds alias; false before initialize. */
	public boolean bindAlias(Context context, String alias) {
		if (!initialized) {
			return false;
		}
		this.alias = alias;
		return true;
	}

	/** Unbinds alias; false when it is not the bound one. */
	public boolean unBindAlias(Context context, String alias) {
		if (alias == null || !alias.equals(this.alias)) {
			return false;
		}
		this.alias = null;
		return true;
	}

	/** Replaces the tags with the names of tags; 0 = done (any other value is an error code). */
	public int setTag(Context context, Tag[] tags) {
		String[] names = new String[tags.length];
		for (int i = 0; i < tags.length; i++) {
			names[i] = tags[i].getName();
		}
		this.tags = names;
		return 0;
	}

	public String getAlias() {
		return alias;
	}

	public String[] getTags() {
		return tags.clone();
	}
}
