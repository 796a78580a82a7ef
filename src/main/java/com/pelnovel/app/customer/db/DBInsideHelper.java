/*
 * Opens version 1 of the app's database file and registers the dish and restaurant entity classes
 * with the base helper.
 */
package com.pelnovel.app.customer.db;

import android.content.Context;

import com.ab.db.orm.AbDBHelper;

public class DBInsideHelper extends AbDBHelper {
	private static final String DBNAME = "daigucustomer.db"; // 数据库名字
	private static final int DBVERSION = 1; // 数据库版本
	private static final Class<?>[] clazz = { DBFood.class,
			DBFoodCategory.class }; // 表名

	public DBInsideHelper(Context context) {
		super(context, DBNAME, null, DBVERSION, clazz);
	}
}
