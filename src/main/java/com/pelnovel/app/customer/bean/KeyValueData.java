/*
 * Serializable pair of an integer key and a string value; toString shows both, and there are no
 * getters.
 */
package com.pelnovel.app.customer.bean;

import java.io.Serializable;

/**
 * 键值对（优惠券类型、可用目标）
 */
public class KeyValueData implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Key;// int 键
	private String Value;// string 值

	@Override
	public String toString() {
		return "KeyValueData [Key=" + Key + ", Value=" + Value + "]";
	}
}
