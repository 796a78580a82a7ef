package com.pelnovel.app.customer.bean;

import java.io.Serializable;

/**
 * 营业时间
 * BeginTime and EndTime are "H:mm".
 */
public class BusinessTimeItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;// int 营业时间ID
	private String Name;// string 名称
	private String BeginTime;// string 开始时间
	private String EndTime;// string 结束时间

	public int getId() {
		return Id;
	}

	/**
	 * Both times are "H:mm" text. Compare them as times, not as strings: "10:00" sorts before
	 * "9:15".
	 */
	public String getBeginTime() {
		return BeginTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	@Override
	public String toString() {
		return "BusinessTimeItem [Id=" + Id + ", Name=" + Name + ", BeginTime=" + BeginTime
				+ ", EndTime=" + EndTime + "]";
	}
}
