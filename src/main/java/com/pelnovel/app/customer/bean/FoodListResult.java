/*
 * Carries a list of food items on top of the BaseResult fields; the accessors read or swap the
 * whole list.
 */
package com.pelnovel.app.customer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于接收食物列表
 * 
 */
public class FoodListResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty list, so the getter returns non-null until a setter passes null.
	 */
	List<FoodItemResult> FoodList = new ArrayList<FoodItemResult>();

	/**
	 * @return the foodList
	 */
	public List<FoodItemResult> getFoodList() {
		return FoodList;
	}

	/**
	 * @param foodList the foodList to set
	 */
	public void setFoodList(List<FoodItemResult> foodList) {
		FoodList = foodList;
	}
	
	@Override
	public String toString() {
		return "FoodListResult [FoodList=" + FoodList + ", toString()="
				+ super.toString() + "]";
	}

}
