package com.pelnovel.app.customer.bean;

import java.io.Serializable;

/**
 * 订单项
 * Note is the taste and size the dish was ordered with.
 */
public class OrderItemDetailResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String FoodName;// string 食物名称
	private int Count;// int 份数
	/**
	 * Amounts are doubles, so format them before showing: 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double Sum;// double 金额
	private String Note;// string 备注

	public String getFoodName() {
		return FoodName;
	}

	public int getCount() {
		return Count;
	}

	public double getSum() {
		return Sum;
	}

	public String getNote() {
		return Note;
	}
}
