package com.pelnovel.app.customer.view.viewpapertabs;

import android.view.View;

/**
 * Gives FixedTabsView the tab view for each page position.
 */
public interface TabsAdapter {
	/**
	 * The returned view is shown as the tab for the page at that position.
	 */
	View getView(int position);
}
