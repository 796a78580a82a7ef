/*
 * Shows taste names as a grid of checkboxes and tracks at most one chosen taste in mCurrTaste.
 * Checking a box stores its taste and redraws every cell, so each cell's checked state is taken
 * again from mCurrTaste and any other box is unchecked. Unchecking the chosen box clears the
 * choice to null. Callers read the result with getCurrTaste.
 */
package com.pelnovel.app.customer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.base.BaseActivity;

import java.util.List;

/**
 * 口味选择列表，同一时间只选中一个口味
 */
public class GridTasteAdapter extends BaseAdapter {

    private BaseActivity mContext;
    private LayoutInflater mInflater;

    /**
     * Uses the caller's list itself, so addData and clear also change that list.
     */
    private List<String> mData;//数据源

    /**
     * The chosen taste, or null when none is chosen.
     */
    private String mCurrTaste = null;


    public GridTasteAdapter(BaseActivity context, List<String> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(mContext);
    }


    public void addData(List<String> data) {
        if (!data.isEmpty()) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (!mData.isEmpty()) {
            mData.clear();
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Redraws all cells so that only the cell matching tasteName stays checked.
     */
    public void setCurrTaste(String tasteName) {
        mCurrTaste = tasteName;
        notifyDataSetChanged();
    }


    public String getCurrTaste() {
        return mCurrTaste;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is never reused, so no listener
        // from an earlier bind can still be attached.
        final String taste = mData.get(position);
        ViewHolder holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.grid_item_taste, null);
        holder.tasteCb = (CheckBox) convertView.findViewById(R.id.cb_taste);

        holder.tasteCb.setText(taste);
        // The checked state is restored before the listener is attached, so drawing a row does not
        // call setCurrTaste (which would redraw the grid again).
        holder.tasteCb.setChecked(getCurrTaste() != null && getCurrTaste().equals(taste));
        holder.tasteCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking another box replaces the old choice, and the redraw unchecks the old
                // box without calling this handler, because its listener is set only after
                // setChecked.
                if (isChecked) {
                    setCurrTaste(taste);
                } else {
                    setCurrTaste(null);
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        CheckBox tasteCb;
    }

}
