package com.pelnovel.app.customer.bean;

import java.io.Serializable;

/**
 * 食物分类（首页的一个标签）
 * ParentType is the food type value of its foods (3 = snack), Value the aid type value.
 */
public class FoodType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Name;// string 分类名称
	private int Value;// int 辅助类别值
	private int ParentType;// int 食物类别值

	public String getName() {
		return Name;
	}

	public int getValue() {
		return Value;
	}

	/**
	 * Together with getValue, this selects a tab's foods, as foodType and foodAidType in
	 * Host.getFoodListByType.
	 */
	public int getParentType() {
		return ParentType;
	}
}
