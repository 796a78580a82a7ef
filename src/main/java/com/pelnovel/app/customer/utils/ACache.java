/*
 * Stores Serializable objects as files under the app cache directory, with one instance per
 * directory path. put writes an object with Java serialization and getAsObject reads it back. Both
 * map keys to files through fileFor and are synchronized on the instance. A file that fails to
 * write or read is deleted, so a later read returns null.
 */
package com.pelnovel.app.customer.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Disk cache of Serializable objects, one file per key under getCacheDir()/ACache.
 */
public class ACache {

	/**
	 * Keyed by absolute path and guarded by its own lock in get, so callers of the same cache
	 * directory share one instance and its lock.
	 */
	private static final Map<String, ACache> sInstances = new HashMap<String, ACache>();

	private final File mDir;

	private ACache(File dir) {
		mDir = dir;
	}

	public static ACache get(Context ctx) {
		File dir = new File(ctx.getCacheDir(), "ACache");
		synchronized (sInstances) {
			ACache cache = sInstances.get(dir.getAbsolutePath());
			if (cache == null) {
				cache = new ACache(dir);
				sInstances.put(dir.getAbsolutePath(), cache);
			}
			return cache;
		}
	}

	private File fileFor(String key) {
		try {
			// The key is URL-encoded so characters like "/" can't form subfolders: "a/b" becomes
			// the file "a%2Fb". The fallback name is the key's hash code.
			return new File(mDir, URLEncoder.encode(key, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return new File(mDir, String.valueOf(key.hashCode()));
		}
	}

	public synchronized void put(String key, Serializable value) {
		if (!mDir.exists()) {
			mDir.mkdirs();
		}
		File file = fileFor(key);
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(value);
		} catch (Exception e) {
			Loger.e("ACache put " + key + " failed: " + e);
			// A partly written file is removed, so getAsObject then finds nothing instead of
			// broken data.
			file.delete();
		} finally {
			close(out);
		}
	}

	/** The object stored under key, or null when missing or unreadable. */
	public synchronized Object getAsObject(String key) {
		File file = fileFor(key);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			return in.readObject();
		} catch (Exception e) {
			Loger.e("ACache get " + key + " failed: " + e);
			file.delete();
			return null;
		} finally {
			close(in);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Exception e) {
				// nothing left to do
			}
		}
	}
}
