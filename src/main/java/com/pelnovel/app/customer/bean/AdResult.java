/*
 * Response that adds a list of advertising items to the BaseResult fields. The list starts empty,
 * and setAdvertisingList stores the reference it is given.
 */
package com.pelnovel.app.customer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告
 * adResult
 *
 */
public class AdResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	List<AdItemResult> AdvertisingList=new ArrayList<AdItemResult>();
	public List<AdItemResult> getAdvertisingList() {
		return AdvertisingList;
	}
	public void setAdvertisingList(List<AdItemResult> advertisingList) {
		AdvertisingList = advertisingList;
	}
	@Override
	public String toString() {
		return "AdResult [AdvertisingList=" + AdvertisingList + ", toString()="
				+ super.toString() + "]";
	}
	
}
