package com.pelnovel.app.customer.bean;

import java.io.Serializable;

/**
 * 用于接收订单状态
 * 
 * 
 */
public class OrderStateData implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Value;
	private String Name;

	/**
	 * @return the value
	 */
	public int getValue() {
		return Value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(int value) {
		Value = value;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		// State values 3 and 4 both show the same fixed label, and the name that was received is
		// ignored for them.
		if (Value == 3 || Value == 4) {
			return "派送中";
		} else {
			return Name;
		}
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		Name = name;
	}

	@Override
	public String toString() {
		return "OrderStateData [Value=" + Value + ", Name=" + Name + "]";
	}

}
