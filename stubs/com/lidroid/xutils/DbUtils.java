package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for xUtils' DbUtils: a small entity store over android.database.sqlite, with the naming
 * rule that the stand-in server's address.db follows too:
 * table = the entity class's full name with '.' replaced by '_';
 * columns = every non-static, non-transient field of the class and its superclasses whose type is
 * String, int/Integer, long/Long, short, boolean/Boolean, float/Float or double/Double, named as
 * the field; key = the field named id or _id (a numeric 0 on insert lets SQLite assign it, and the
 * new id is written back). A table is created on first use. Values are bound as parameters.
 */
public class DbUtils {
	private final SQLiteDatabase db;
	private final Set<Class<?>> createdTables = new HashSet<Class<?>>();

	private DbUtils(Context context, String dbDir, String dbName) {
		File dir = new File(dbDir);
		dir.mkdirs();
		db = SQLiteDatabase.openOrCreateDatabase(new File(dir, dbName), null);
	}

	/**
	 * Each call opens its own database connection, where xUtils hands back one cached instance for
	 * each database.
	 */
	public static DbUtils create(Context context, String dbDir, String dbName) {
		return new DbUtils(context, dbDir, dbName);
	}

	public <T> T findFirst(Selector selector) throws DbException {
		List<T> list = query(selector, " LIMIT 1");
		return list.isEmpty() ? null : list.get(0);
	}

	public <T> List<T> findAll(Selector selector) throws DbException {
		return query(selector, "");
	}

	public <T> T findFirst(Class<T> entityType) throws DbException {
		return findFirst(Selector.from(entityType));
	}

	/** Inserts the entity, or replaces the stored row with the same key. */
	public void saveOrUpdate(Object entity) throws DbException {
		Class<?> type = entity.getClass();
		try {
			createTable(type);
			ContentValues values = values(entity, null);
			Field key = keyField(type);
			Object id = key == null ? null : key.get(entity);
			boolean assignKey = key != null && isNumeric(key.getType()) && (id == null || ((Number) id).longValue() == 0);
			if (assignKey) {
				values.remove(key.getName());
			}
			long rowId = db.insertWithOnConflict(tableName(type), null, values, SQLiteDatabase.CONFLICT_REPLACE);
			if (assignKey) {
				setNumber(key, entity, rowId);
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	/** Updates the stored row with the entity's key; no column names means every column. */
	public void update(Object entity, String... columns) throws DbException {
		Class<?> type = entity.getClass();
		Field key = keyField(type);
		if (key == null) {
			throw new DbException(new IllegalArgumentException("No id field in " + type.getName()));
		}
		try {
			createTable(type);
			ContentValues values = values(entity, columns.length == 0 ? null : columns);
			values.remove(key.getName());
			db.update(tableName(type), values, "\"" + key.getName() + "\" = ?",
					new String[] { String.valueOf(key.get(entity)) });
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	public void close() {
		db.close();
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> query(Selector selector, String limit) throws DbException {
		Class<?> type = selector.getEntityType();
		List<T> result = new ArrayList<T>();
		Cursor cursor = null;
		try {
			createTable(type);
			List<String> args = new ArrayList<String>();
			String sql = "SELECT * FROM \"" + tableName(type) + "\"" + selector.whereClause(args) + limit;
			cursor = db.rawQuery(sql, args.toArray(new String[args.size()]));
			List<Field> fields = columns(type);
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			while (cursor.moveToNext()) {
				Object entity = constructor.newInstance();
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0 && !cursor.isNull(index)) {
						read(cursor, index, field, entity);
					}
				}
				result.add((T) entity);
			}
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (ReflectiveOperationException e) {
			throw new DbException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	private void createTable(Class<?> type) {
		if (createdTables.contains(type)) {
			return;
		}
		Field key = keyField(type);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type)).append("\" (");
		List<Field> fields = columns(type);
		for (int i = 0; i < fields.size(); i++) {
			Field field = fields.get(i);
			Class<?> t = field.getType();
			sql.append(i == 0 ? "" : ", ").append('"').append(field.getName()).append("\" ");
			sql.append(t == String.class ? "TEXT" : t == float.class || t == Float.class || t == double.class
					|| t == Double.class ? "REAL" : "INTEGER");
			if (field.equals(key)) {
				// The key gets PRIMARY KEY alone, so an integer key becomes SQLite's rowid. xUtils
				// declares an auto key as INTEGER PRIMARY KEY AUTOINCREMENT.
				sql.append(" PRIMARY KEY");
			}
		}
		db.execSQL(sql.append(")").toString());
		createdTables.add(type);
	}

	static String tableName(Class<?> type) {
		return type.getName().replace('.', '_');
	}

	/** The column fields: supported types, from the class up its superclasses (not Object). */
	static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		Set<String> names = new HashSet<String>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				// Fields of other types, such as a Date, a byte array or a char, are left out
				// without notice, while xUtils converts them to columns.
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || !isSupported(field.getType())
						|| !names.add(field.getName())) {
					continue;
				}
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	static Field keyField(Class<?> type) {
		for (Field field : columns(type)) {
			if (field.getName().equals("id") || field.getName().equals("_id")) {
				return field;
			}
		}
		return null;
	}

	private static boolean isSupported(Class<?> t) {
		return t == String.class || t == boolean.class || t == Boolean.class || isNumeric(t)
				|| t == float.class || t == Float.class || t == double.class || t == Double.class;
	}

	private static boolean isNumeric(Class<?> t) {
		return t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class;
	}

	private static ContentValues values(Object entity, String[] only) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		List<String> wanted = only == null ? null : Arrays.asList(only);
		for (Field field : columns(entity.getClass())) {
			String name = field.getName();
			if (wanted != null && !wanted.contains(name)) {
				continue;
			}
			Object value = field.get(entity);
			if (value == null) {
				values.putNull(name);
			} else if (value instanceof Boolean) {
				values.put(name, ((Boolean) value) ? 1 : 0);
			} else if (value instanceof Number) {
				Number number = (Number) value;
				if (value instanceof Float || value instanceof Double) {
					values.put(name, number.doubleValue());
				} else {
					values.put(name, number.longValue());
				}
			} else {
				values.put(name, (String) value);
			}
		}
		return values;
	}

	private static void read(Cursor cursor, int index, Field field, Object entity) throws IllegalAccessException {
		Class<?> t = field.getType();
		if (t == String.class) {
			field.set(entity, cursor.getString(index));
		} else if (t == boolean.class || t == Boolean.class) {
			field.set(entity, cursor.getInt(index) != 0);
		} else if (t == float.class || t == Float.class) {
			field.set(entity, cursor.getFloat(index));
		} else if (t == double.class || t == Double.class) {
			field.set(entity, cursor.getDouble(index));
		} else {
			setNumber(field, entity, cursor.getLong(index));
		}
	}

	private static void setNumber(Field field, Object entity, long value) throws IllegalAccessException {
		Class<?> t = field.getType();
		if (t == int.class || t == Integer.class) {
			field.set(entity, (int) value);
		} else if (t == short.class) {
			field.set(entity, (short) value);
		} else {
			field.set(entity, value);
		}
	}
}
