/*
 * Supplies two tab buttons for the order screen, labelled today's orders and order history, in
 * that order.
 */
package com.pelnovel.app.customer.adapter;

import android.app.Activity;
import android.view.View;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.view.viewpapertabs.TabsAdapter;
import com.pelnovel.app.customer.view.viewpapertabs.ViewPagerTabButton;

public class OrderFixedTabsAdapter implements TabsAdapter {

	private Activity mContext;
	private String[] mTitles = new String[] { "今日订单", "历史订单" };

	public OrderFixedTabsAdapter(Activity ctx) {
		mContext = ctx;
	}

	@Override
	public View getView(int position) {
		ViewPagerTabButton tab = (ViewPagerTabButton) mContext.getLayoutInflater().inflate(R.layout.tab_fixed, null);
		// Positions from 2 onward get a tab without a label.
		if (position < mTitles.length) {
			tab.setText(mTitles[position]);
		}
		return tab;
	}

}
