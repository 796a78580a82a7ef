// A small working replacement for AndBase's AbDialogUtil, written from the app's callers.
package com.ab.util;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class AbDialogUtil {

	private static Dialog dialog;

	/** Shows view in a dialog without title, as wide as the screen, placed by gravity. */
	public static void showDialog(View view, int gravity) {
		removeDialog(view);
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		dialog = new Dialog(view.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(gravity);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
	}

	/** Closes the dialog showDialog opened last, if it is still open. */
	public static void removeDialog(View view) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
