/*
 * Response wrapping a single FoodItemResult on top of BaseResult. Food has no initializer, so it
 * stays null unless set.
 */
package com.pelnovel.app.customer.bean;

public class FoodDetailResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	private FoodItemResult Food; 
	public FoodItemResult getFood() {
		return Food;
	}
	public void setFood(FoodItemResult food) {
		Food = food;
	}
	@Override
	public String toString() {
		return "FoodDetailResult [Food=" + Food + ", toString()="
				+ super.toString() + "]";
	}
	
}
