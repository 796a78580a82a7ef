/*
 * Confirmation dialog built from the dialog_tips layout. Cancel only dismisses it, while confirm
 * dismisses it and then calls the listener.
 */
package com.pelnovel.app.customer.dialog;

import android.view.View;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;

/**
 * Asks the user to confirm logging out; OK reports to the listener, both buttons close the dialog.
 */
public class TipsDialog extends BaseCenterDialog {

	public interface TipsDialogListener {
		void positiveListener();
	}

	private TipsDialogListener mListener;

	public TipsDialog(BaseActivity context, TipsDialogListener listener) {
		super(context);
		_setContentView(R.layout.dialog_tips, false);
		mListener = listener;
		findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback, so it closes even if the listener
				// throws.
				dismiss();
				// A null listener is allowed; confirm then just closes the dialog.
				if (mListener != null) {
					mListener.positiveListener();
				}
			}
		});
	}
}
