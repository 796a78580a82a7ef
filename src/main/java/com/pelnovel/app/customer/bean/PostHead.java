package com.pelnovel.app.customer.bean;

import java.util.Arrays;

/**
 * 用于上传头像
 * 
 * 
 */
public class PostHead {
	private int PersonId;
	private byte[] Photo;
	private String tokenvalue;
	/**
	 * @param personId
	 * @param photo
	 * @param tokenvalue
	 */
	public PostHead(int personId, byte[] photo, String tokenvalue) {
		super();
		PersonId = personId;
		Photo = photo;
		this.tokenvalue = tokenvalue;
	}
	/**
	 * @return the personId
	 */
	public int getPersonId() {
		return PersonId;
	}
	/**
	 * @param personId the personId to set
	 */
	public void setPersonId(int personId) {
		PersonId = personId;
	}
	/**
	 * @return the photo
	 */
	public byte[] getPhoto() {
		return Photo;
	}
	/**
	 * @param photo the photo to set
	 */
	public void setPhoto(byte[] photo) {
		Photo = photo;
	}
	/**
	 * @return the tokenvalue
	 */
	public String getTokenvalue() {
		return tokenvalue;
	}
	/**
	 * @param tokenvalue the tokenvalue to set
	 */
	public void setTokenvalue(String tokenvalue) {
		this.tokenvalue = tokenvalue;
	}
	@Override
	public String toString() {
		// This prints every byte of the photo, so the text grows with the image size.
		return "PostHead [PersonId=" + PersonId + ", Photo="
				+ Arrays.toString(Photo) + ", tokenvalue=" + tokenvalue + "]";
	}
	

}
