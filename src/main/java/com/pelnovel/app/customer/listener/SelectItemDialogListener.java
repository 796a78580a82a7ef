package com.pelnovel.app.customer.listener;

import com.pelnovel.app.customer.bean.AddressItemResult;

/**
 * Receives the address picked in SelectAddrItemDialog and its level (4 area, 5 building).
 */
public interface SelectItemDialogListener {
	/**
	 * addrType tells which level changed, so one callback serves both area and building.
	 */
	void refreshSelectAddr(AddressItemResult address, int addrType);
}
