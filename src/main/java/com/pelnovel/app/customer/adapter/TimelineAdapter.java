/*
 * Backs a list of order state logs. addData appends rows to an in-memory list and refreshes the
 * list view, and getView fills a new or recycled row with the state text and the formatted time.
 * The shown code only appends rows; it never replaces or removes them.
 */
package com.pelnovel.app.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.bean.OrderLogItemResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The state log of an order, one row per state with its time.
 */
public class TimelineAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount is 0 until addData is first called with a list.
	 */
	private List<OrderLogItemResult> mData = new ArrayList<OrderLogItemResult>();
	private LayoutInflater mInflater;

	public TimelineAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/** Appends the rows; a null list adds nothing. */
	public void addData(List<OrderLogItemResult> list) {
		if (list != null) {
			mData.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public OrderLogItemResult getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_timeline, null);
		}
		TextView desc = (TextView) convertView.findViewById(R.id.log_desc);
		TextView time = (TextView) convertView.findViewById(R.id.show_time);
		OrderLogItemResult log = mData.get(position);
		// The state's name, followed by the log's description when it has one.
		String text = log.getOrderStateData() == null ? "" : log.getOrderStateData().getName();
		if (log.getDescription() != null && log.getDescription().length() > 0) {
			text = text + " " + log.getDescription();
		}
		// With state "Delivered" and no description, the text is "Delivered". With no state and
		// description "late", it is " late" before trim and "late" after.
		desc.setText(text.trim());
		// getCreatedTime already gives "" for a missing time.
		time.setText(log.getCreatedTime());
		return convertView;
	}
}
