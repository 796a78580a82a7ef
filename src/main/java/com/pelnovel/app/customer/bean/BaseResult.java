package com.pelnovel.app.customer.bean;

import java.io.Serializable;

/**
 * 接口返回结果的基类
 * The keys IsSuccess and ErrorMessage are read from every answer of the server.
 */
public class BaseResult implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * An answer without these keys leaves IsSuccess false and ErrorMessage null.
	 */
	private boolean IsSuccess;// bool 是否成功
	private String ErrorMessage;// string 错误信息

	/**
	 * Every subclass inherits this flag, so check it before reading their own fields.
	 */
	public boolean isSuccess() {
		return IsSuccess;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	@Override
	public String toString() {
		return "BaseResult [IsSuccess=" + IsSuccess + ", ErrorMessage=" + ErrorMessage + "]";
	}
}
