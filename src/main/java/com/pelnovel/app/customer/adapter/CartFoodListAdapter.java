/*
 * Shows the cart's food entries as rows with name, price plus notes, count, and minus, plus and
 * delete buttons. Each button changes the DBFood in memory, writes the change through the
 * activity's mDBManipulater, then updates or removes the row here and asks CartActivity to
 * recompute the total. When the list becomes empty, the activity is told to hide the normal or
 * snack section, chosen by isSnack. The context must be a CartActivity, because the click handlers
 * and removeItem cast it to that type.
 */
package com.pelnovel.app.customer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.activity.CartActivity;
import com.pelnovel.app.customer.base.BaseActivity;
import com.pelnovel.app.customer.db.DBFood;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车商品列表
 */
public class CartFoodListAdapter extends BaseAdapter {

    private BaseActivity mContext;
    private LayoutInflater mInflater;

    private List<DBFood> mData;//数据源

    /**
     * Chooses which section removeItem hides once the list is empty.
     */
    private boolean isSnack;//false是正常商品，true是点心类商品


    /**
     * Starts with an empty list and isSnack left false.
     */
    public CartFoodListAdapter(BaseActivity context) {
        mContext = context;
        mData = new ArrayList<DBFood>();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later adds and removes here change
     * that list too.
     */
    public CartFoodListAdapter(BaseActivity context, List<DBFood> foodItems, boolean isSnack) {
        mContext = context;
        mData = foodItems;
        this.isSnack = isSnack;
        mInflater = LayoutInflater.from(mContext);
    }


    public List<DBFood> getData() {
        return mData;
    }


    public void addList(List<DBFood> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * If this empties the list, CartActivity hides the snack section when isSnack is true,
     * otherwise the normal section; a context that is not a CartActivity fails with
     * ClassCastException.
     */
    public void removeItem(DBFood item) {
        mData.remove(item);
        notifyDataSetChanged();
        if (mData.isEmpty()) {
            if (isSnack) {
                ((CartActivity) mContext).setShowSnackFood(false);
            } else {
                ((CartActivity) mContext).setShowNormalFood(false);
            }
        }
    }


    /**
     * Sets the count on every list entry equal to dbFood and redraws for each match; with no match
     * nothing is redrawn.
     */
    public void updateItem(DBFood dbFood, int count) {
        for (DBFood tmpItem : mData) {
            if (tmpItem.equals(dbFood)) {
                tmpItem.setFoodCount(count);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public DBFood getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable across removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dialog_cart_list_item, null);
            holder = new ViewHolder();

            holder.dishName = (TextView) convertView.findViewById(R.id.item_dish_name);
            holder.dishPrice = (TextView) convertView.findViewById(R.id.item_dish_price);
            holder.dishNum = (TextView) convertView.findViewById(R.id.dish_num);
            holder.cutBtn = (Button) convertView.findViewById(R.id.cut_dish);
            holder.addBtn = (Button) convertView.findViewById(R.id.add_dish);
            holder.deleteBtn = (Button) convertView.findViewById(R.id.del_dish);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // dish is the list element itself, so setFoodCount in the handlers below changes the
        // adapter's data directly.
        final DBFood dish = getItem(position);

        holder.dishName.setText(dish.getFoodName());
        holder.dishPrice.setText("￥" + dish.getFoodPrice() + dish.getFoodNotes());
        holder.dishNum.setText(String.valueOf(dish.getFoodCount()));


        holder.cutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At a count of one or less the row is deleted from the database by id, taste and
                // weight and removed from the list, so minus never leaves a count of zero; from 3
                // it goes to 2 and is saved.
                if (dish.getFoodCount() <= 1) {
                    mContext.mDBManipulater.deleteDBFood(dish.getFoodId(), dish.getFoodTaste(), dish.getFoodWeight());
                    removeItem(dish);
                } else {
                    dish.setFoodCount(dish.getFoodCount() - 1);
                    mContext.mDBManipulater.updateDBFood(dish);
                    updateItem(dish, dish.getFoodCount());
                }

                ((CartActivity) mContext).refreshTotalCost();
            }
        });

        holder.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus has no upper limit; the new count is stored and the row redrawn.
                dish.setFoodCount(dish.getFoodCount() + 1);
                mContext.mDBManipulater.updateDBFood(dish);
                updateItem(dish, dish.getFoodCount());

                ((CartActivity) mContext).refreshTotalCost();

            }
        });

        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.mDBManipulater.deleteDBFood(dish.getFoodId(), dish.getFoodTaste(), dish.getFoodWeight());
                removeItem(dish);

                ((CartActivity) mContext).refreshTotalCost();
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView dishName;
        TextView dishPrice;
        TextView dishNum;

        Button cutBtn;
        Button addBtn;
        Button deleteBtn;
    }

}
