/*
 * Gives DBManipulater typed access to the dish table through its own database helper.
 */
package com.pelnovel.app.customer.db;

import android.content.Context;

import com.ab.db.orm.dao.AbDBDaoImpl;

/**
 * 
 * 功能描述:商品表
 *
 */
public class DbFoodDao extends AbDBDaoImpl<DBFood>{

	public DbFoodDao(Context context) {
		super(new DBInsideHelper(context), DBFood.class);
	}
}
