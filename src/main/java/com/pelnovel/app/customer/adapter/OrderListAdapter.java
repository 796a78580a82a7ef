/*
 * Shows a list of orders using reused row views. Each row shows the order time, content, state
 * name and price. When a coupon is present, the row shows the discounted price and, beside it, the
 * original amount. Orders are appended with addList and removed all at once with clear, and both
 * redraw the list.
 */
package com.pelnovel.app.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnovel.app.customer.R;
import com.pelnovel.app.customer.bean.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends BaseAdapter {

	/** 订单列表. */
	private ArrayList<OrderItem> mData;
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
	public OrderListAdapter(Context mContext) {
		super();

		this.mContext = mContext;
		this.mData = new ArrayList<OrderItem>();
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * 增加订单
	 * 
	 * @param orderList
	 */
	public void addList(List<OrderItem> orderList) {
		// Appends to the existing orders, so a full reload needs clear first.
		mData.addAll(orderList);
		notifyDataSetChanged();
	}

	/**
	 * 清除所有订单
	 */
	public void clear() {
		// Redraws only when something was actually removed.
		if (!mData.isEmpty()) {
			mData.clear();
			notifyDataSetChanged();
		}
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
	 * @return OrderItem
	 */
	@Override
	public OrderItem getItem(int position) {
		return mData.get(position);
	}

	/**
	 * 获取item id.
	 * 
	 * @param position
	 *            位置.
	 * @return long
	 */
	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	/**
	 * 获取视图.
	 * 
	 * @param position
	 *            位置.
	 * @param convertView
	 *            可重用的视图.
	 * @param parent
	 *            父ViewGroup
	 * @return View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated only when there is no recycled view to reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_order_new, null);

			holder.orderTime = (TextView) convertView.findViewById(R.id.order_time);
			holder.orderContent = (TextView) convertView.findViewById(R.id.order_content);
			holder.orderPrice = (TextView) convertView.findViewById(R.id.order_cost);
			holder.orderStatus = (TextView) convertView.findViewById(R.id.order_state);
			holder.orderOldCost = (TextView) convertView.findViewById(R.id.order_old_cost);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OrderItem order = mData.get(position);
		// Every "T" in the time string becomes a space, so a date and time joined by T is shown
		// with a space between them.
		holder.orderTime.setText(order.getOrderTime().replace("T", " "));
		holder.orderContent.setText(order.getContent());
		holder.orderStatus.setText(order.getOrderStateData().getName());
		// 如果优惠券为空
		if (order.getCouponId() == null) {
			holder.orderOldCost.setVisibility(View.GONE);
			holder.orderPrice.setText("￥" + order.getAmount());
		} else {
			holder.orderOldCost.setVisibility(View.VISIBLE);
			holder.orderOldCost.setText("(原价:￥" + order.getAmount() + ")");
			holder.orderPrice.setText("￥" + order.getDiscountPrice());
		}
		return convertView;
	}

	private class ViewHolder {
		/** 日期. */
		TextView orderTime;
		/** 内容. */
		TextView orderContent;
		/** 价格. */
		TextView orderPrice;
		/** 原价. */
		TextView orderOldCost;
		/** 状态. */
		TextView orderStatus;

	}

}
