/*
 * Response wrapping a list of CouponResult entries on top of BaseResult. The list starts empty,
 * and setCouponList stores the given reference as is.
 */
package com.pelnovel.app.customer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷列表类
 * couponListResult
 *
 */
public class CouponListResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	List<CouponResult> CouponList= new ArrayList<CouponResult>();
	
	public List<CouponResult> getCouponList() {
		return CouponList;
	}
	public void setCouponList(List<CouponResult> couponList) {
		CouponList = couponList;
	}
	@Override
	public String toString() {
		return "CouponListResult [CouponList=" + CouponList + ", toString()="
				+ super.toString() + "]";
	}

}
