/*
 * Carries a list of schools on top of the BaseResult fields; the accessors read or swap the whole
 * list.
 */
package com.pelnovel.app.customer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于接收学校列表
 * 
 * 
 */
public class SchoolListResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	List<SchoolItemResult> SchoolList = new ArrayList<SchoolItemResult>();

	/**
	 * @return the schoolList
	 */
	public List<SchoolItemResult> getSchoolList() {
		return SchoolList;
	}

	/**
	 * @param schoolList
	 *            the schoolList to set
	 */
	public void setSchoolList(List<SchoolItemResult> schoolList) {
		SchoolList = schoolList;
	}

	@Override
	public String toString() {
		// The base class text comes first here, directly followed by this class's bracketed list,
		// which is the reverse of the food and order list results.
		return super.toString() + "SchoolListResult [SchoolList=" + SchoolList
				+ "]";
	}
}
