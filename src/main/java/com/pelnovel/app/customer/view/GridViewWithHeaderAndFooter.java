package com.pelnovel.app.customer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's grid with header and footer views, as served by in.srain.cube.
 */
public class GridViewWithHeaderAndFooter extends in.srain.cube.views.GridViewWithHeaderAndFooter {

	/**
	 * Only the attribute constructor exists, so build this view from layout XML.
	 */
	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
