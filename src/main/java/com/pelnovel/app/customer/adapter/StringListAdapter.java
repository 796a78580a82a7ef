/*
 * Adapter that shows one line of text per row from a list that may hold Strings, SchoolItemResult
 * or AddressItemResult objects; the two result types are shown by getName(). isAddNote selects the
 * row layout when a new row view is inflated.
 */
package com.pelnovel.app.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.bean.AddressItemResult;
import com.pelnovel.app.customer.bean.SchoolItemResult;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseAdapter {
	
	private Context mContext;
	
	private LayoutInflater mInflater;
	
	/**
	 * The three-argument constructor stores the caller's list itself, so addData and clearData
	 * change that list too.
	 */
	private List mData;
	
	private boolean isAddNote = false;
	
	public StringListAdapter(Context context) {
		mContext = context;
		mData = new ArrayList<String>();
		mInflater = LayoutInflater.from(mContext);
	}
	
	public StringListAdapter(Context context,List data,boolean addNote) {
		isAddNote = addNote;
		mContext = context;
		mData = data;
		mInflater = LayoutInflater.from(mContext);
	}
	
	public void addData(List list){
		// An empty list is ignored and no refresh is triggered; a null list throws.
		if (!list.isEmpty()) {
			mData.addAll(list);
			this.notifyDataSetChanged();
		}
	}
	
	public void clearData(){
		mData.clear();
		this.notifyDataSetChanged();
	}

	public boolean isAddNote() {
		return isAddNote;
	}

	/**
	 * Only rows inflated after this call use the new layout; recycled rows keep the layout they
	 * were created with.
	 */
	public void setAddNote(boolean isAddNote) {
		this.isAddNote = isAddNote;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		if (convertView==null) {
			holder = new ViewHolder();
			
			if(isAddNote) {
				convertView = mInflater.inflate(R.layout.list_item_arrive_time, null);
			} else  {
				convertView = mInflater.inflate(R.layout.list_item_string, null);
			}
			holder.districtName =  (TextView) convertView.findViewById(R.id.district_name);
			
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Object obj = mData.get(position);
		
		// Objects of any other type leave the row's TextView unchanged.
		if (obj instanceof SchoolItemResult) {
			holder.districtName.setText(((SchoolItemResult) obj).getName());
		} else if (obj instanceof String) {
			holder.districtName.setText((String) obj);
		} else if (obj instanceof AddressItemResult) {
			holder.districtName.setText(((AddressItemResult) obj).getName());
		}
		
		return convertView;
	}
	
	private class ViewHolder {
		TextView districtName;
	}

}
