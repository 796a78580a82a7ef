package com.pelnovel.app.customer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 * AddressList holds the person's address chain: school (3), area (4), building (5), room (6).
 */
public class PersonResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	private int Id;// int 用户ID
	private String Name;// string 昵称
	private String Phone;// string 电话
	private String Photo;// string 头像路径
	/**
	 * Starts empty, so a newly constructed instance returns an empty list rather than null.
	 */
	private List<AddressItemResult> AddressList = new ArrayList<AddressItemResult>();// 地址

	public int getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getPhone() {
		return Phone;
	}

	public String getPhoto() {
		return Photo;
	}

	/**
	 * Returns the list itself, not a copy; changes to it show in this object.
	 */
	public List<AddressItemResult> getAddressList() {
		return AddressList;
	}
}
