package com.pelnovel.app.customer.listener;

/**
 * Receives the delivery window picked in SelectTimeDialog, e.g. "9:15-9:45".
 */
public interface SelectTimeDialogListener {
	/**
	 * The window arrives as one string; split it on "-" to get its begin and end.
	 */
	void refreshArrivedTime(String time);
}
