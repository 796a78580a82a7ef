/*
 * Gives DBManipulater typed access to the restaurant table through its own database helper.
 */
package com.pelnovel.app.customer.db;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;

/**
 * 
 * 功能描述:餐馆表
 * 
 */
public class DbCategoryDao extends AbDBDaoImpl<DBFoodCategory>{

	public DbCategoryDao(Context context) {
		super(new DBInsideHelper(context), DBFoodCategory.class);
	}
}
