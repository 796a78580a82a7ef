/*
 * Helpers around picking an image. isExistAction checks whether any installed activity can handle
 * an intent action. getPath turns a Uri into a file path: it tries document Uris first, then the
 * content and file schemes. It reads the media store's DATA column through getDataColumn.
 */
package com.pelnovel.app.customer.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Package and Uri helpers.
 */
public class PackageUtils {

	/** Whether some installed activity answers the given intent action. */
	public static boolean isExistAction(Context context, String action) {
		Intent intent = new Intent(action);
		// These two actions are probed as an openable image request, so the answer counts only
		// activities that can return an image.
		if (Intent.ACTION_OPEN_DOCUMENT.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)) {
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
		}
		return !context.getPackageManager()
				.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	/**
	 * The file path behind a file Uri, a content Uri of the media store, or a document Uri of
	 * external storage or of the media provider; null when none is known.
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// Document Uris exist only from KitKat on, so the SDK check comes first and keeps
		// DocumentsContract from being called on older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
			// Document ids look like "primary:DCIM/a.jpg" or "image:42"; the part before ":"
			// chooses the volume or the media kind.
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				// "primary:DCIM/a.jpg" gives the external storage path plus "/DCIM/a.jpg"; other
				// volumes end as null.
				if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
				Uri contentUri;
				if ("video".equals(split[0])) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(split[0])) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				} else {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				}
				// Any kind other than video or audio is looked up as an image, so "image:42"
				// becomes a query for _id=42 in the images table.
				return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[] { split[1] });
			}
			// Document Uris of other providers, or ids without ":", give null.
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA },
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
		} catch (RuntimeException e) {
			// Query errors are logged and end as null, the same as a missing row.
			Loger.e("getPath failed: " + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
