package com.pelnovel.app.customer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于上传订单
 * 
 * 
 */
public class PostOrder {
	private int OrderTypeValue;
	private String Note;
	private int CustomerId;
	private String ArriveTime;
	/**
	 * Stays null when no coupon is given, so the field can be sent without a value.
	 */
	private String CouponCode = null;
	private List<PostFood> OrderItemList = new ArrayList<PostFood>();

	/**
	 * @param orderTypeValue
	 * @param note
	 * @param customerId
	 * @param arriveTime
	 * @param couponCode
	 * @param orderItemList
	 */
	public PostOrder(int orderTypeValue, String note, int customerId,
			String arriveTime, String couponCode,
			List<PostFood> orderItemList) {
		super();
		OrderTypeValue = orderTypeValue;
		Note = note;
		CustomerId = customerId;
		ArriveTime = arriveTime;
		CouponCode = couponCode;
		// This replaces the default empty list, so passing null leaves the item list null.
		OrderItemList = orderItemList;
	}

	/**
	 * @return the orderTypeValue
	 */
	public int getOrderTypeValue() {
		return OrderTypeValue;
	}

	/**
	 * @param orderTypeValue
	 *            the orderTypeValue to set
	 */
	public void setOrderTypeValue(int orderTypeValue) {
		OrderTypeValue = orderTypeValue;
	}

	/**
	 * @return the note
	 */
	public String getNote() {
		return Note;
	}

	/**
	 * @param note
	 *            the note to set
	 */
	public void setNote(String note) {
		Note = note;
	}

	/**
	 * @return the customerId
	 */
	public int getCustomerId() {
		return CustomerId;
	}

	/**
	 * @param customerId
	 *            the customerId to set
	 */
	public void setCustomerId(int customerId) {
		CustomerId = customerId;
	}

	/**
	 * @return the arriveTime
	 */
	public String getArriveTime() {
		return ArriveTime;
	}

	/**
	 * @param arriveTime
	 *            the arriveTime to set
	 */
	public void setArriveTime(String arriveTime) {
		ArriveTime = arriveTime;
	}

	/**
	 * @return the couponCode
	 */
	public String getCouponCode() {
		return CouponCode;
	}

	/**
	 * @param couponCode
	 *            the couponCode to set
	 */
	public void setCouponCode(String couponCode) {
		CouponCode = couponCode;
	}

	/**
	 * @return the orderItems
	 */
	public List<PostFood> getOrderItemList() {
		return OrderItemList;
	}

	/**
	 * @param orderItems
	 *            the orderItems to set
	 */
	public void setOrderItemList(List<PostFood> orderItems) {
		this.OrderItemList = orderItems;
	}

	@Override
	public String toString() {
		// The coupon code is left out of this text.
		return "PostOrder [OrderTypeValue=" + OrderTypeValue + ", Note="
				+ Note + ", CustomerId=" + CustomerId + ", ArriveTime="
				+ ArriveTime + ", OrderItemList=" + OrderItemList + "]";
	}

}
