package com.pelnovel.app.customer.view.viewpapertabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * One tab of a FixedTabsView (the root of R.layout.tab_fixed); FixedTabsView marks the tab of the
 * current page as selected, so selector backgrounds and text colors follow it.
 */
public class ViewPagerTabButton extends Button {

	/**
	 * Inflating the button from the tab_fixed layout XML needs this (Context, AttributeSet)
	 * constructor.
	 */
	public ViewPagerTabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
