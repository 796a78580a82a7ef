// A small working replacement for AndBase's ORM AbDBHelper, written from the app's db classes:
// a SQLiteOpenHelper that creates the tables of its model classes from their annotations.
package com.ab.db.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AbDBHelper extends SQLiteOpenHelper {

	private final Class<?>[] modelClasses;

	public AbDBHelper(Context context, String name, CursorFactory factory, int version, Class<?>[] modelClasses) {
		super(context, name, factory, version);
		this.modelClasses = modelClasses;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> clazz : modelClasses) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(clazz)).append(" (");
			List<Field> fields = columnFields(clazz);
			for (int i = 0; i < fields.size(); i++) {
				Field f = fields.get(i);
				sql.append(i == 0 ? "" : ", ").append(columnName(f)).append(' ');
				if (f.isAnnotationPresent(Id.class)) {
					sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
				} else {
					Column c = f.getAnnotation(Column.class);
					sql.append(c.type().length() > 0 ? c.type() : sqlType(f.getType()));
				}
			}
			db.execSQL(sql.append(')').toString());
		}
	}

	/** Drops the tables and creates them again. */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Class<?> clazz : modelClasses) {
			db.execSQL("DROP TABLE IF EXISTS " + tableName(clazz));
		}
		onCreate(db);
	}

	public static String tableName(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		return table != null ? table.name() : clazz.getSimpleName();
	}

	/** The fields of clazz marked @Id or @Column, made accessible, in declaration order. */
	public static List<Field> columnFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : clazz.getDeclaredFields()) {
			if (f.isAnnotationPresent(Id.class) || f.isAnnotationPresent(Column.class)) {
				f.setAccessible(true);
				fields.add(f);
			}
		}
		return fields;
	}

	public static String columnName(Field field) {
		Column c = field.getAnnotation(Column.class);
		return c != null ? c.name() : field.getName();
	}

	private static String sqlType(Class<?> type) {
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		} else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
			return "REAL";
		}
		return "TEXT";
	}
}
