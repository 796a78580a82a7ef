package com.pelnovel.app.customer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于接收单个订单信息 及 存放订单数据
 * 
 * 
 */
public class OrderItem implements Serializable{
	private static final long serialVersionUID = 1L;
	private int Id;
	private String OrderNo;
	private int CustomerId;
	private String CustomerName;
	private String CustomerPhone;
	private String OrderTime;
	private String ArriveTime;
	private int OrderStateValue;
	private OrderStateData OrderStateData;
	private int OrderTypeValue;
	private OrderTypeData OrderTypeData;
	private double Amount;
	private String Note;
	private String DisplayAddress;
	private int AddressBuildingId;
	private String Content;
	/**
	 * Stays null when no coupon is used, so a missing value can be told apart from an empty one.
	 */
	private String CouponId = null;
	private double DiscountPrice;
	private float Score;
	private String Evaluation;
	/**
	 * Both lists start empty, so they are never null unless a setter passes null.
	 */
	private List<OrderItemDetailResult> OrderItemList = new ArrayList<OrderItemDetailResult>();
	private List<OrderLogItemResult> OrderLogList = new ArrayList<OrderLogItemResult>();
	
	
	
	/**
	 * @return the id
	 */
	public int getId() {
		return Id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		Id = id;
	}
	
	
	
	/**
	 * @return the orderNo
	 */
	public String getOrderNo() {
		return OrderNo;
	}
	/**
	 * @param orderNo the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		OrderNo = orderNo;
	}
	/**
	 * @return the customerId
	 */
	public int getCustomerId() {
		return CustomerId;
	}
	/**
	 * @param customerId the customerId to set
	 */
	public void setCustomerId(int customerId) {
		CustomerId = customerId;
	}
	/**
	 * @return the customerName
	 */
	public String getCustomerName() {
		return CustomerName;
	}
	/**
	 * @param customerName the customerName to set
	 */
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}
	/**
	 * @return the customerPhone
	 */
	public String getCustomerPhone() {
		return CustomerPhone;
	}
	/**
	 * @param customerPhone the customerPhone to set
	 */
	public void setCustomerPhone(String customerPhone) {
		CustomerPhone = customerPhone;
	}
	/**
	 * @return the orderTime
	 */
	public String getOrderTime() {
		// Gives "" for null, and turns the "T" separator into a space, so "2015-01-02T10:30:00"
		// becomes "2015-01-02 10:30:00".
		if(OrderTime == null)
			return "";
		else
			return OrderTime.replace("T", " ");
	}
	/**
	 * @param orderTime the orderTime to set
	 */
	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}
	/**
	 * @return the arriveTime
	 */
	public String getArriveTime() {
		// Same rule as getOrderTime: null gives "" and every "T" is replaced with a space.
		if(ArriveTime == null)
			return "";
		else
			return ArriveTime.replace("T", " ");
		
	}
	/**
	 * @param arriveTime the arriveTime to set
	 */
	public void setArriveTime(String arriveTime) {
		ArriveTime = arriveTime;
	}
	/**
	 * @return the orderStateValue
	 */
	public int getOrderStateValue() {
		return OrderStateValue;
	}
	/**
	 * @param orderStateValue the orderStateValue to set
	 */
	public void setOrderStateValue(int orderStateValue) {
		OrderStateValue = orderStateValue;
	}
	/**
	 * @return the orderStateData
	 */
	public OrderStateData getOrderStateData() {
		return OrderStateData;
	}
	/**
	 * @param orderStateData the orderStateData to set
	 */
	public void setOrderStateData(OrderStateData orderStateData) {
		OrderStateData = orderStateData;
	}
	
	
	/**
	 * @return the orderTypeValue
	 */
	public int getOrderTypeValue() {
		return OrderTypeValue;
	}
	/**
	 * @param orderTypeValue the orderTypeValue to set
	 */
	public void setOrderTypeValue(int orderTypeValue) {
		OrderTypeValue = orderTypeValue;
	}
	/**
	 * @return the orderTypeData
	 */
	public OrderTypeData getOrderTypeData() {
		return OrderTypeData;
	}
	/**
	 * @param orderTypeData the orderTypeData to set
	 */
	public void setOrderTypeData(OrderTypeData orderTypeData) {
		OrderTypeData = orderTypeData;
	}
	
	
	/**
	 * @return the amount
	 */
	public double getAmount() {
		return Amount;
	}
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(double amount) {
		Amount = amount;
	}
	/**
	 * @return the note
	 */
	public String getNote() {
		return Note;
	}
	/**
	 * @param note the note to set
	 */
	public void setNote(String note) {
		Note = note;
	}
	/**
	 * @return the displayAddress
	 */
	public String getDisplayAddress() {
		return DisplayAddress;
	}
	/**
	 * @param displayAddress the displayAddress to set
	 */
	public void setDisplayAddress(String displayAddress) {
		DisplayAddress = displayAddress;
	}
	/**
	 * @return the addressBuildingId
	 */
	public int getAddressBuildingId() {
		return AddressBuildingId;
	}
	/**
	 * @param addressBuildingId the addressBuildingId to set
	 */
	public void setAddressBuildingId(int addressBuildingId) {
		AddressBuildingId = addressBuildingId;
	}
	
	
	/**
	 * @return the orderItemList
	 */
	public List<OrderItemDetailResult> getOrderItemList() {
		return OrderItemList;
	}
	/**
	 * @param orderItemList the orderItemList to set
	 */
	public void setOrderItemList(List<OrderItemDetailResult> orderItemList) {
		OrderItemList = orderItemList;
	}
	/**
	 * @return the orderLogList
	 */
	public List<OrderLogItemResult> getOrderLogList() {
		return OrderLogList;
	}
	/**
	 * @param orderLogList the orderLogList to set
	 */
	public void setOrderLogList(List<OrderLogItemResult> orderLogList) {
		OrderLogList = orderLogList;
	}
	/**
	 * @return the content
	 */
	public String getContent() {
		return Content;
	}
	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		Content = content;
	}
	/**
	 * @return the couponId
	 */
	public String getCouponId() {
		return CouponId;
	}
	/**
	 * @param couponId the couponId to set
	 */
	public void setCouponId(String couponId) {
		CouponId = couponId;
	}
	
	
	/**
	 * @return the discountPrice
	 */
	public double getDiscountPrice() {
		return DiscountPrice;
	}
	/**
	 * @param discountPrice the discountPrice to set
	 */
	public void setDiscountPrice(double discountPrice) {
		DiscountPrice = discountPrice;
	}
	/**
	 * @return the score
	 */
	public float getScore() {
		return Score;
	}
	/**
	 * @param score the score to set
	 */
	public void setScore(float score) {
		Score = score;
	}
	/**
	 * @return the evaluation
	 */
	public String getEvaluation() {
		return Evaluation;
	}
	/**
	 * @param evaluation the evaluation to set
	 */
	public void setEvaluation(String evaluation) {
		Evaluation = evaluation;
	}
	
	
	@Override
	public String toString() {
		// The raw time strings are printed here, still containing "T", not the versions the
		// getters format.
		return "OrderItem [Id=" + Id + ", OrderNo=" + OrderNo
				+ ", CustomerId=" + CustomerId + ", CustomerName="
				+ CustomerName + ", CustomerPhone=" + CustomerPhone
				+ ", OrderTime=" + OrderTime + ", ArriveTime=" + ArriveTime
				+ ", OrderStateValue=" + OrderStateValue + ", OrderStateData="
				+ OrderStateData + ", OrderTypeValue=" + OrderTypeValue
				+ ", OrderTypeData=" + OrderTypeData + ", Amount=" + Amount
				+ ", Note=" + Note + ", DisplayAddress=" + DisplayAddress
				+ ", AddressBuildingId=" + AddressBuildingId + ", Content="
				+ Content + ", CouponId=" + CouponId + ", DiscountPrice="
				+ DiscountPrice + ", Score=" + Score + ", Evaluation="
				+ Evaluation + ", OrderItemList=" + OrderItemList
				+ ", OrderLogList=" + OrderLogList + "]";
	}
	
	
	
	
}
