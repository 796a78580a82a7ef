// A small working replacement for AndBase's AbImageLoader, written from the app's callers
// (they only configure it: size limit and the loading/error/empty pictures).
package com.ab.image;

import android.content.Context;

public class AbImageLoader {

	private int maxWidth;
	private int maxHeight;
	private int loadingImage;
	private int errorImage;
	private int emptyImage;

	public AbImageLoader(Context context) {
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public void setLoadingImage(int resId) {
		this.loadingImage = resId;
	}

	public void setErrorImage(int resId) {
		this.errorImage = resId;
	}

	public void setEmptyImage(int resId) {
		this.emptyImage = resId;
	}
}
