package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for afinal's FinalDb: stores the annotated entities in SQLite through
 * android.database.sqlite; only the members this app calls (create, save, findAll, deleteAll).
 * One table per entity class (name from @Table, else the class name), one column per declared
 * non-static field of type String / int / long / short / boolean / double / float (or boxed),
 * primary key from @Id or a field named "id". Values always go through ContentValues.
 */
public class FinalDb {

	private static final String DB_NAME = "afinal.db";

	/** One database for every FinalDb, opened on first use. */
	private static SQLiteDatabase db;
	private static final Set<String> createdTables = new HashSet<String>();

	private final Context context;

	private FinalDb(Context context) {
		this.context = context;
	}

	/** Only keeps the context; the database is opened on first use. */
	public static FinalDb create(Context context) {
		return new FinalDb(context);
	}

	public void save(Object entity) {
		Class<?> clazz = entity.getClass();
		SQLiteDatabase d = open(clazz);
		Field id = idField(clazz);
		ContentValues values = new ContentValues();
		for (Field f : columns(clazz)) {
			Object v = read(f, entity);
			// An unset numeric key (0) is left to SQLite to assign.
			if (f.equals(id) && (v == null || (v instanceof Number && ((Number) v).longValue() == 0))) {
				continue;
			}
			put(values, quote(f.getName()), v);
		}
		d.insert(quote(tableName(clazz)), null, values);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		Cursor c = open(clazz).query(quote(tableName(clazz)), null, null, null, null, null, null);
		List<T> list = new ArrayList<T>();
		try {
			Constructor<T> ctor = clazz.getDeclaredConstructor();
			ctor.setAccessible(true);
			List<Field> fields = columns(clazz);
			while (c.moveToNext()) {
				T entity = ctor.newInstance();
				for (Field f : fields) {
					int i = c.getColumnIndex(f.getName());
					if (i >= 0 && !c.isNull(i)) {
						f.set(entity, value(c, i, f.getType()));
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return list;
	}

	public void deleteAll(Class<?> clazz) {
		open(clazz).delete(quote(tableName(clazz)), null, null);
	}

	/** Opens the database if needed and creates the class's table if it is not there yet. */
	private SQLiteDatabase open(Class<?> clazz) {
		synchronized (FinalDb.class) {
			if (db == null) {
				db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			}
			String table = tableName(clazz);
			if (!createdTables.contains(table)) {
				Field id = idField(clazz);
				StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table)).append(" (");
				String sep = "";
				for (Field f : columns(clazz)) {
					sql.append(sep).append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
					if (f.equals(id)) {
						sql.append(" PRIMARY KEY");
						if ("INTEGER".equals(sqlType(f.getType()))) {
							sql.append(" AUTOINCREMENT");
						}
					}
					sep = ", ";
				}
				db.execSQL(sql.append(')').toString());
				createdTables.add(table);
			}
			return db;
		}
	}

	private static String tableName(Class<?> clazz) {
		Table t = clazz.getAnnotation(Table.class);
		return t != null && t.name().length() > 0 ? t.name() : clazz.getName().replace('.', '_');
	}

	private static String quote(String name) {
		return "\"" + name + "\"";
	}

	/** The declared non-static fields of a storable type. */
	private static List<Field> columns(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : clazz.getDeclaredFields()) {
			// Fields of other types, such as Date or char, are skipped and never stored here;
			// afinal stores those too.
			if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && sqlType(f.getType()) != null) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private static Field idField(Class<?> clazz) {
		Field named = null;
		for (Field f : columns(clazz)) {
			if (f.isAnnotationPresent(Id.class)) {
				return f;
			}
			if ("id".equals(f.getName())) {
				named = f;
			}
		}
		return named;
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class
				|| t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
			return "INTEGER";
		}
		if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
			return "REAL";
		}
		return null;
	}

	private static Object read(Field f, Object entity) {
		try {
			return f.get(entity);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static void put(ContentValues values, String key, Object v) {
		if (v == null) {
			values.putNull(key);
		} else if (v instanceof String) {
			values.put(key, (String) v);
		} else if (v instanceof Boolean) {
			values.put(key, ((Boolean) v) ? 1 : 0);
		} else if (v instanceof Double || v instanceof Float) {
			values.put(key, ((Number) v).doubleValue());
		} else {
			values.put(key, ((Number) v).longValue());
		}
	}

	private static Object value(Cursor c, int i, Class<?> t) {
		if (t == String.class) {
			return c.getString(i);
		}
		if (t == int.class || t == Integer.class) {
			return c.getInt(i);
		}
		if (t == long.class || t == Long.class) {
			return c.getLong(i);
		}
		if (t == short.class || t == Short.class) {
			return c.getShort(i);
		}
		if (t == boolean.class || t == Boolean.class) {
			return c.getInt(i) != 0;
		}
		if (t == double.class || t == Double.class) {
			return c.getDouble(i);
		}
		return c.getFloat(i);
	}
}
