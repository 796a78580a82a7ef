package com.pelnovel.app.customer.bean;

import java.io.Serializable;

/**
 * 学校
 * The school's Id is also its id in the address tree (address type 3).
 */
public class SchoolItemResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;// int 学校ID
	private String Name;// string 学校名称

	/**
	 * Config saves this object as JSON, so Id and Name are what a restart restores.
	 */
	public int getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	@Override
	public String toString() {
		return "SchoolItemResult [Id=" + Id + ", Name=" + Name + "]";
	}
}
