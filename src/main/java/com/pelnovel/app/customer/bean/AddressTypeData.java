/*
 * Serializable holder of an address category value and its name; only toString reads them.
 */
package com.pelnovel.app.customer.bean;

import java.io.Serializable;

/**
 * 地址类别
 */
public class AddressTypeData implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Value;// int 类别值
	private String Name;// string 类别名称

	@Override
	public String toString() {
		return "AddressTypeData [Value=" + Value + ", Name=" + Name + "]";
	}
}
