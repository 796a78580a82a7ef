/*
 * Supplies the tab buttons for the food-type tab strip. Each tab is inflated from the fixed tab
 * layout and labelled with the name of the food type at the same position.
 */
package com.pelnovel.app.customer.adapter;

import android.app.Activity;
import android.view.View;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.bean.FoodType;
import com.pelnovel.app.customer.view.viewpapertabs.TabsAdapter;
import com.pelnovel.app.customer.view.viewpapertabs.ViewPagerTabButton;

import java.util.ArrayList;
import java.util.List;

public class MainFixedTabsAdapter implements TabsAdapter {

	private Activity mContext;
	private List<FoodType> mfoodTypes = new ArrayList<FoodType>();

	public MainFixedTabsAdapter(Activity ctx, List<FoodType> foodTypes) {
		mContext = ctx;
		mfoodTypes = foodTypes;
	}

	@Override
	public View getView(int position) {
		ViewPagerTabButton tab = (ViewPagerTabButton) mContext.getLayoutInflater().inflate(R.layout.tab_fixed, null);
		// A position beyond the end of the list still gets a tab, but without a label.
		if (position < mfoodTypes.size()) {
			tab.setText(mfoodTypes.get(position).getName());
		}
		return tab;
	}

}
