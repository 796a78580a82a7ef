/*
 * Carries a list of orders on top of the BaseResult fields; the accessors read or swap the whole
 * list.
 */
package com.pelnovel.app.customer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于接收订单
 * 
 * 
 */
public class OrderResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty list, so the getter returns non-null until a setter passes null.
	 */
	List<OrderItem> OrderList = new ArrayList<OrderItem>();

	/**
	 * @return the orderList
	 */
	public List<OrderItem> getOrderList() {
		return OrderList;
	}

	/**
	 * @param orderList the orderList to set
	 */
	public void setOrderList(List<OrderItem> orderList) {
		OrderList = orderList;
	}

	@Override
	public String toString() {
		return "OrderResult [OrderList=" + OrderList + ", toString()="
				+ super.toString() + "]";
	}



	

}
