package com.pelnovel.app.customer.bean;

/**
 * 用于上传地址
 * 
 * 
 */
public class PostAddress {
	private int PersonId;
	private AddressItemResult Address;

	/**
	 * Wraps the address together with the person it belongs to, so both are sent in one request
	 * body.
	 */
	public PostAddress(int personId, AddressItemResult address) {
		super();
		PersonId = personId;
		Address = address;
	}

	/**
	 * @return the personId
	 */
	public int getPersonId() {
		return PersonId;
	}

	/**
	 * @param personId
	 *            the personId to set
	 */
	public void setPersonId(int personId) {
		PersonId = personId;
	}

	/**
	 * @return the address
	 */
	public AddressItemResult getAddress() {
		return Address;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setAddress(AddressItemResult address) {
		Address = address;
	}

	@Override
	public String toString() {
		// The label text in this output is not the same as the class name.
		return "PostAddressInfo [PersonId=" + PersonId + ", Address=" + Address
				+ "]";
	}
}
