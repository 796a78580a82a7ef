/*
 * Carries a list of food types on top of the BaseResult fields and can flatten it into an array of
 * type names.
 */
package com.pelnovel.app.customer.bean;

import java.util.ArrayList;
import java.util.List;

public class FoodTypeListResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	private List<FoodType> List = new ArrayList<FoodType>();
	
	/**
	 * Returns null rather than an empty array when the list is null or empty; otherwise one name
	 * per type in list order, so two types give two names.
	 */
	public String[] getTypes() {
		if(List == null || List.isEmpty())
			return null;
		
		int size = List.size();
		String[] types = new String[size];
		for(int i = 0;i < size;i++)
			types[i] = List.get(i).getName();
 		return types;
	}
	
	/**
	 * @return the list
	 */
	public List<FoodType> getList() {
		return List;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(List<FoodType> list) {
		List = list;
	}

	@Override
	public String toString() {
		return "FoodTypeListResult [List=" + List + ", toString()="
				+ super.toString() + "]";
	}

}
