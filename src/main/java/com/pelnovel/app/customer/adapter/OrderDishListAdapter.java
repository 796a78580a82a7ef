/*
 * Shows the dishes of one order in a list, with view holders reused across rows. Each row shows
 * the dish name, with its note in parentheses when present, the count and the sum. Rows can only
 * be appended through addList, and getDishString builds a one-line summary of all of them.
 */
package com.pelnovel.app.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.bean.OrderItemDetailResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单项列表适配器
 */
public class OrderDishListAdapter extends BaseAdapter {
	/** 订单项数据数组. */
	private ArrayList<OrderItemDetailResult> mData;
	/** 上下文. */
	private Context mContext;
	/** 布局渲染器. */
	private LayoutInflater mInflater;

	/**
	 * 构造函数.
	 * 
	 * @param mContext
	 *            上下文.
	 */
	public OrderDishListAdapter(Context mContext) {
		super();
		this.mContext = mContext;
		this.mData = new ArrayList<OrderItemDetailResult>();
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * 增加数据
	 * 
	 * @param list
	 */
	public void addList(List<OrderItemDetailResult> list) {
		// Appends the rows and redraws the list. There is no method to remove rows, so repeated
		// calls accumulate.
		mData.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Joins "count份name" for each dish, with "，" between entries and "。" after the last. For
	 * example, 2 of A and 1 of B give "2份A，1份B。", and an empty list gives "".
	 */
	public String getDishString() {

		String str = "";

		for (int i = 0; i < mData.size(); i++) {
			str += mData.get(i).getCount() + "份" + mData.get(i).getFoodName();

			if (i != mData.size() - 1) {
				str += "，";
			} else {
				str += "。";
			}
		}

		return str;
	}

	/**
	 * 获取item个数.
	 * 
	 * @return int
	 */
	@Override
	public int getCount() {
		return this.mData.size();
	}

	/**
	 * 根据position返回index处的对象.
	 * 
	 * @param position
	 *            位置.
	 * @return Object
	 */
	@Override
	public OrderItemDetailResult getItem(int position) {
		return mData.get(position);
	}

	/**
	 * 获取item id.
	 * 
	 * @param position
	 *            item的位置.
	 * @return long
	 */
	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	/**
	 * 获取view.
	 * 
	 * @param position
	 *            位置.
	 * @param convertView
	 *            重用View项.
	 * @param parent
	 *            父ViewGroup.
	 * @return View
	 */

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled view is available; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_order_dish, null);
			// 标题
			holder.dishName = (TextView) convertView.findViewById(R.id.item_dish_name);
			// 数量
			holder.dishNum = (TextView) convertView.findViewById(R.id.item_dish_price);
			// 金额
			holder.dishSum = (TextView) convertView.findViewById(R.id.dish_num);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OrderItemDetailResult dish = mData.get(position);
		// The note is added only when it is non-empty; for example, name "Rice" with note "no
		// onion" shows "Rice(no onion)".
		holder.dishName.setText(dish.getFoodName() + (AbStrUtil.isEmpty(dish.getNote()) ? "" : "(" + dish.getNote() + ")"));
		holder.dishNum.setText(dish.getCount() + " 份");
		holder.dishSum.setText("￥" + dish.getSum());

		return convertView;
	}

	/**
	 * Class ViewHolder.
	 */
	private class ViewHolder {

		/** 订单项名字. */
		TextView dishName;
		/** 订单项数量. */
		TextView dishNum;
		/** 订单项金额. */
		TextView dishSum;

	}

}
