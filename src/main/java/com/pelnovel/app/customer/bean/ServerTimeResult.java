package com.pelnovel.app.customer.bean;

/**
 * 服务器时间
 * ServerTime is "yyyy-MM-dd HH:mm:ss".
 */
public class ServerTimeResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	private String ServerTime;// string 服务器时间

	/**
	 * Check isSuccess first, then parse with the pattern "yyyy-MM-dd HH:mm:ss".
	 */
	public String getServerTime() {
		return ServerTime;
	}
}
