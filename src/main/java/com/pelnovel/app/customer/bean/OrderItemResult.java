package com.pelnovel.app.customer.bean;

/**
 * 用于接收单个订单信息
 * 
 * 
 */
public class OrderItemResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds one order; it stays null until the reply fills it in.
	 */
	private OrderItem Order;
	
	
	
	/**
	 * @return the orderItem
	 */
	public OrderItem getOrder() {
		return Order;
	}
	/**
	 * @param orderItem the orderItem to set
	 */
	public void setOrder(OrderItem orderItem) {
		Order = orderItem;
	}
	@Override
	public String toString() {
		return "OrderItemResult [Order=" + Order + "]";
	}
	
	

	
}
