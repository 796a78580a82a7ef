// A small working replacement for AndBase's ORM AbDBDaoImpl, written from the app's db classes:
// insert, update by id, query and delete of one annotated model class, values as ? parameters.
package com.ab.db.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.AbDBHelper;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Relations;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class AbDBDaoImpl<T> {

	private final SQLiteOpenHelper dbHelper;
	private final Class<T> clazz;
	private SQLiteDatabase db;

	public AbDBDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
		this.dbHelper = dbHelper;
		this.clazz = clazz;
	}

	public void startReadableDatabase() {
		db = dbHelper.getReadableDatabase();
	}

	/** Opens the database for writing, in a transaction when transaction is true. */
	public void startWritableDatabase(boolean transaction) {
		db = dbHelper.getWritableDatabase();
		if (transaction) {
			db.beginTransaction();
		}
	}

	/** Commits an open transaction and closes the database. */
	public void closeDatabase() {
		if (db != null && db.isOpen()) {
			if (db.inTransaction()) {
				db.setTransactionSuccessful();
				db.endTransaction();
			}
			db.close();
		}
		db = null;
	}

	/** Inserts entity (and the children of its "insert" relations); sets and returns its new id. */
	public long insert(T entity) {
		try {
			return insertObject(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Writes every column of entity to the row with its id; returns the rows changed. */
	public int update(T entity) {
		try {
			ContentValues values = new ContentValues();
			Field idField = null;
			for (Field f : AbDBHelper.columnFields(clazz)) {
				if (f.isAnnotationPresent(Id.class)) {
					idField = f;
				} else {
					put(values, AbDBHelper.columnName(f), f.get(entity));
				}
			}
			return db.update(AbDBHelper.tableName(clazz), values, AbDBHelper.columnName(idField) + "=?",
					new String[] { String.valueOf(idField.get(entity)) });
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public List<T> queryList() {
		return queryList(null, null);
	}

	/** The rows matching where (with ? filled from args), each with its "query" relations loaded. */
	public List<T> queryList(String where, String[] args) {
		try {
			return query(clazz, where, args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public int delete(String where, String[] args) {
		return db.delete(AbDBHelper.tableName(clazz), where, args);
	}

	public int deleteAll() {
		return db.delete(AbDBHelper.tableName(clazz), null, null);
	}

	private long insertObject(Object entity) throws IllegalAccessException {
		Class<?> type = entity.getClass();
		ContentValues values = new ContentValues();
		Field idField = null;
		for (Field f : AbDBHelper.columnFields(type)) {
			if (f.isAnnotationPresent(Id.class)) {
				idField = f;
			} else {
				put(values, AbDBHelper.columnName(f), f.get(entity));
			}
		}
		long id = db.insert(AbDBHelper.tableName(type), null, values);
		if (idField != null && id != -1) {
			setValue(idField, entity, id);
		}
		for (Field f : type.getDeclaredFields()) {
			Relations r = f.getAnnotation(Relations.class);
			if (r == null || !r.action().contains("insert")) {
				continue;
			}
			f.setAccessible(true);
			List<?> children = (List<?>) f.get(entity);
			if (children == null) {
				continue;
			}
			Object key = linkValue(entity, r.foreignKey());
			for (Object child : children) {
				Field fk = columnField(child.getClass(), r.foreignKey());
				if (fk != null) {
					setValue(fk, child, key);
				}
				insertObject(child);
			}
		}
		return id;
	}

	private <E> List<E> query(Class<E> type, String where, String[] args)
			throws ReflectiveOperationException {
		List<E> list = new ArrayList<E>();
		List<Field> fields = AbDBHelper.columnFields(type);
		Cursor cursor = db.query(AbDBHelper.tableName(type), null, where, args, null, null, null);
		Constructor<E> constructor = type.getDeclaredConstructor();
		constructor.setAccessible(true);
		try {
			while (cursor.moveToNext()) {
				E item = constructor.newInstance();
				for (Field f : fields) {
					int index = cursor.getColumnIndex(AbDBHelper.columnName(f));
					if (index >= 0 && !cursor.isNull(index)) {
						setValue(f, item, cursor.getString(index));
					}
				}
				list.add(item);
			}
		} finally {
			cursor.close();
		}
		for (Field f : type.getDeclaredFields()) {
			Relations r = f.getAnnotation(Relations.class);
			if (r == null || !r.action().contains("query")) {
				continue;
			}
			f.setAccessible(true);
			Class<?> childType = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
			for (E item : list) {
				f.set(item, query(childType, r.foreignKey() + "=?",
						new String[] { String.valueOf(linkValue(item, r.foreignKey())) }));
			}
		}
		return list;
	}

	/** The parent's value the children's foreignKey column holds: its column of that name, else its id. */
	private static Object linkValue(Object parent, String foreignKey) throws IllegalAccessException {
		Field f = columnField(parent.getClass(), foreignKey);
		if (f == null) {
			for (Field g : AbDBHelper.columnFields(parent.getClass())) {
				if (g.isAnnotationPresent(Id.class)) {
					f = g;
				}
			}
		}
		return f == null ? null : f.get(parent);
	}

	private static Field columnField(Class<?> type, String column) {
		for (Field f : AbDBHelper.columnFields(type)) {
			if (!f.isAnnotationPresent(Id.class) && AbDBHelper.columnName(f).equals(column)) {
				return f;
			}
		}
		return null;
	}

	private static void put(ContentValues values, String column, Object value) {
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof Boolean) {
			values.put(column, ((Boolean) value) ? 1 : 0);
		} else {
			values.put(column, value.toString());
		}
	}

	/** Sets field from value (a number or the column's text), converted to the field's type. */
	private static void setValue(Field field, Object target, Object value) throws IllegalAccessException {
		Class<?> t = field.getType();
		String s = value == null ? null : value.toString();
		if (t == String.class) {
			field.set(target, s);
		} else if (s == null) {
			if (!t.isPrimitive()) {
				field.set(target, null);
			}
		} else if (t == int.class || t == Integer.class) {
			field.set(target, (int) toLong(s));
		} else if (t == long.class || t == Long.class) {
			field.set(target, toLong(s));
		} else if (t == double.class || t == Double.class) {
			field.set(target, Double.parseDouble(s));
		} else if (t == float.class || t == Float.class) {
			field.set(target, Float.parseFloat(s));
		} else if (t == boolean.class || t == Boolean.class) {
			field.set(target, "1".equals(s) || "true".equalsIgnoreCase(s));
		}
	}

	private static long toLong(String s) {
		return s.indexOf('.') >= 0 || s.indexOf('E') >= 0 ? (long) Double.parseDouble(s) : Long.parseLong(s);
	}
}
