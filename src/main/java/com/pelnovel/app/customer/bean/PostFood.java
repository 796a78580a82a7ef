package com.pelnovel.app.customer.bean;

/**
 * 用于上传食物
 * 
 * 
 */
public class PostFood {
	private int FoodId;
	private int Count;
	private int PriceTypeId;
	private String Note;

	/**
	 * Count and price type are taken as given, with no checks, so the caller must supply values
	 * the receiving side accepts.
	 */
	public PostFood(int foodId, int count, int priceTypeId, String note) {
		super();
		FoodId = foodId;
		Count = count;
		PriceTypeId = priceTypeId;
		Note = note;
	}

	/**
	 * @return the foodId
	 */
	public int getFoodId() {
		return FoodId;
	}

	/**
	 * @param foodId
	 *            the foodId to set
	 */
	public void setFoodId(int foodId) {
		FoodId = foodId;
	}

	/**
	 * @return the count
	 */
	public int getCount() {
		return Count;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(int count) {
		Count = count;
	}

	/**
	 * @return the priceTypeId
	 */
	public int getPriceTypeId() {
		return PriceTypeId;
	}

	/**
	 * @param priceTypeId
	 *            the priceTypeId to set
	 */
	public void setPriceTypeId(int priceTypeId) {
		PriceTypeId = priceTypeId;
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

	@Override
	public String toString() {
		return "PostFood [FoodId=" + FoodId + ", Count=" + Count
				+ ", PriceTypeId=" + PriceTypeId + ", Note=" + Note + "]";
	}
}
