package com.pelnovel.app.customer.listener;

/**
 * Receives the arrival time confirmed in SelectArriveTimeDialog ("" when none was chosen).
 */
public interface ArriveTimeDialogListener {
	/**
	 * Test for the no-choice case with isEmpty, not with a null check.
	 */
	void refreshArriveTime(String arriveTime);
}
