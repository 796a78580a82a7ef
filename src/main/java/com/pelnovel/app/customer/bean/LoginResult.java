package com.pelnovel.app.customer.bean;

/**
 * 用于接收登陆的结果信息
 *
 */
public class LoginResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * 用户Id
	 */
	private int Id;
	/**
	 * 用户名称
	 */
	private String Name;
	/**
	 * Token
	 */
	private String TokenValue;
	/**
	 * 返回角色
	 */
	private int PersonTypeValue;
	
	/**
	 * @return the id
	 */
	public int getId() {
		return Id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		Id = id;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		Name = name;
	}
	/**
	 * @return the tokenValue
	 */
	public String getTokenValue() {
		return TokenValue;
	}
	/**
	 * @param tokenValue the tokenValue to set
	 */
	public void setTokenValue(String tokenValue) {
		TokenValue = tokenValue;
	}
	
	
	/**
	 * @return the personTypeValue
	 */
	public int getPersonTypeValue() {
		return PersonTypeValue;
	}
	/**
	 * @param personTypeValue the personTypeValue to set
	 */
	public void setPersonTypeValue(int personTypeValue) {
		PersonTypeValue = personTypeValue;
	}
	
	@Override
	public String toString() {
		// The base class text comes first, followed by this class's own fields.
		return super.toString()+"LoginResult [Id=" + Id + ", Name=" + Name
				+ ", TokenValue=" + TokenValue + ", PersonTypeValue="
				+ PersonTypeValue + "]";
	}
	
}
