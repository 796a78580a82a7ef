package com.pelnovel.app.customer.config;

import android.os.Environment;

import java.io.File;

/**
 * Fixed values shared by the app.
 */
public class Constant {

	/** Folder on external storage where the camera writes the head photo before it is cropped. */
	public static final String HEAD_IMG_PATH = Environment.getExternalStorageDirectory().getPath()
			+ File.separator + "pelnovel" + File.separator + "head";
}
