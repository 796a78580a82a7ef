/*
 * Serializable category with an integer value and a name; only the name has a getter, while
 * toString shows both.
 */
package com.pelnovel.app.customer.bean;

import java.io.Serializable;

/**
 * 类别（订单类别、食物类别）
 */
public class OrderTypeData implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Value;// int 类别值
	private String Name;// string 类别名称

	public String getName() {
		return Name;
	}

	@Override
	public String toString() {
		return "OrderTypeData [Value=" + Value + ", Name=" + Name + "]";
	}
}
