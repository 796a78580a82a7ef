package com.pelnovel.app.customer.listener;

/**
 * Receives the nickname confirmed in UpdateNickDialog.
 */
public interface UpdateNickDialogListener {
	/**
	 * Only the nickname is passed; the receiver must hold anything else it needs.
	 */
	void refreshNick(String nick);
}
