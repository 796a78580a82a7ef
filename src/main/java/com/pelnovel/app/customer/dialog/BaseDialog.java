/*
 * Base for bottom-anchored dialogs. _setContentView sets the layout and lets an outside touch
 * cancel the dialog. It then pins the window to the bottom edge, stretched across the width, with
 * a transparent background and the dialogWindowAnim animation.
 */
package com.pelnovel.app.customer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pelnovel.app.customer.R;

public class BaseDialog extends Dialog {
	
	private static final String tag= BaseDialog.class.getSimpleName(); 
	
	public BaseDialog(Context context) {
		super(context, R.style.Dialog_Fullscreen);
	}
	
	public void _setContentView(int layoutId){
		WindowManager.LayoutParams wmLayoutParams;
		setContentView(layoutId);
		setCanceledOnTouchOutside(true);
		wmLayoutParams = getWindow().getAttributes();
		Window win=getWindow();
		// BOTTOM together with FILL_HORIZONTAL anchors the window to the lower edge while spanning
		// the full screen width.
		wmLayoutParams.gravity=Gravity.BOTTOM|Gravity.FILL_HORIZONTAL;
		setCanceledOnTouchOutside(true);
		win.setAttributes(wmLayoutParams);
		win.setBackgroundDrawableResource(R.drawable.transparent_background);
		win.setWindowAnimations(R.style.dialogWindowAnim);
	}
}
