/*
 * Base for centered dialogs owned by a BaseActivity. Subclasses call _setContentView in their
 * constructors before looking up any views. It centers the window and sizes it against the
 * activity's default display width.
 */
package com.pelnovel.app.customer.dialog;

import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;

public class BaseCenterDialog extends Dialog {
private BaseActivity mContext;
	public BaseCenterDialog(BaseActivity context) {
		super(context,R.style.Dialog_center);
		// The activity is kept so its WindowManager can supply the display width when the layout
		// is set.
		mContext=context;
	}
	
	public void _setContentView(int layoutId,boolean isSetAnim){
		setContentView(layoutId);
		WindowManager.LayoutParams wmLayoutParams = getWindow().getAttributes();
		Window win=getWindow();
		wmLayoutParams.gravity=Gravity.CENTER;
		
		setCanceledOnTouchOutside(true);
		
		WindowManager m = mContext.getWindowManager();
		Display d = m.getDefaultDisplay(); //为获取屏幕宽、高 
		
		if(isSetAnim){
			// With animation the width is 90% of the display, so a 1080 px display gives 972;
			// without it, 70% gives 756.
			wmLayoutParams.width=(int)(d.getWidth()*0.9);
			win.setWindowAnimations(R.style.dialogWindowAnim);
		}else{
			wmLayoutParams.width =(int)(d.getWidth()*0.7);		
		}
		// The edited params take effect only once they are written back to the window here.
		win.setAttributes(wmLayoutParams);
	}
}
