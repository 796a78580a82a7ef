// A small working replacement for AndBase's AbImageUtil, written from the app's callers.
package com.ab.util;

import android.graphics.Bitmap;

public class AbImageUtil {

	/** bitmap scaled to width x height; bitmap itself when it already has that size or a size is not positive. */
	public static Bitmap decodeSampledBitmapFromBitmap(Bitmap bitmap, int width, int height) {
		if (width <= 0 || height <= 0 || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
