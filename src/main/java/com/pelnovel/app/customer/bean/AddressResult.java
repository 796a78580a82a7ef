/*
 * Response holding a list of address items and a flag saying whether they have child levels. The
 * list starts empty, and setAdderssList replaces the reference without copying it; toString adds
 * the BaseResult toString.
 */
package com.pelnovel.app.customer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * addressResult
 * @Description (地址列表)
 *
 */
public class AddressResult extends BaseResult {

	private static final long serialVersionUID = 1L;
	private List<AddressItemResult> adderssList= new ArrayList<AddressItemResult>();
	private boolean HasChild;//bool是否有子级
	
	public List<AddressItemResult> getAdderssList() {
		return adderssList;
	}
	public void setAdderssList(List<AddressItemResult> adderssList) {
		this.adderssList = adderssList;
	}
	public boolean isHasChild() {
		return HasChild;
	}
	public void setHasChild(boolean hasChild) {
		HasChild = hasChild;
	}
	@Override
	public String toString() {
		return "AddressResult [adderssList=" + adderssList + ", HasChild="
				+ HasChild + ", toString()=" + super.toString() + "]";
	}
	

}
