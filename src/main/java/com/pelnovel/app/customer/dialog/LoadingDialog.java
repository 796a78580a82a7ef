/*
 * Centered, non-animated loading dialog at 70% of screen width whose message can be changed
 * through setLoadingText.
 */
package com.pelnovel.app.customer.dialog;

import android.widget.TextView;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;

public class LoadingDialog extends BaseCenterDialog {
private BaseActivity mContext;
private TextView loadingText;
	public LoadingDialog(BaseActivity context) {
		super(context);
		_setContentView(R.layout.dialog_loading,false);
		mContext=context;
		
		// The lookup works only because _setContentView has already inflated the layout.
		loadingText= (TextView) findViewById(R.id.loading_text);
		
	}
	
	
	public void setLoadingText(String txt){
		loadingText.setText(txt);
	}
}
