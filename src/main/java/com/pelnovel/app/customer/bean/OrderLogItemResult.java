package com.pelnovel.app.customer.bean;

import java.io.Serializable;

/**
 * 订单状态日志（时间轴的一条）
 */
public class OrderLogItemResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private OrderStateData OrderStateData;// 订单状态
	private String Description;// string 描述
	private String CreatedTime;// datetime 时间

	/**
	 * May be null; TimelineAdapter then shows only the description.
	 */
	public OrderStateData getOrderStateData() {
		return OrderStateData;
	}

	/**
	 * A null or empty description is left out of the timeline row.
	 */
	public String getDescription() {
		return Description;
	}

	public String getCreatedTime() {
		// Like OrderItem's times: null gives "", and "T" becomes a space.
		return CreatedTime == null ? "" : CreatedTime.replace("T", " ");
	}
}
