// A small working replacement for AndBase's AbFileUtil, written from the app's callers.
package com.ab.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class AbFileUtil {

	/** Writes bitmap as a JPEG named fileName in the app's cache dir and returns that file. */
	public static File saveBitmap(Context context, String fileName, Bitmap bitmap) {
		File file = new File(context.getCacheDir(), fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			AbLogUtil.e(AbFileUtil.class, e.toString());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					AbLogUtil.e(AbFileUtil.class, e.toString());
				}
			}
		}
		return file;
	}

	/** Total bytes of the file or of every file under the folder at path; 0 if it is missing. */
	public static long geFilesSize(String path) {
		return size(new File(path));
	}

	private static long size(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		long total = 0;
		for (File child : children) {
			total += size(child);
		}
		return total;
	}

	/** A byte count as text: "0B", "512B", "1.5KB", "2.25MB", "1GB". */
	public static String FormetFileSize(long size) {
		DecimalFormat df = new DecimalFormat("0.##");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}
}
