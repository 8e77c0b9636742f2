package com.d.a;

import android.content.Context;

import com.d.a.c.c.f;
import com.d.a.d.b;
import com.lidroid.xutils.DbUtils;

import java.util.List;

/**
 * Stand-in for xUtils' DbUtils under its obfuscated name. It hands on to {@link DbUtils} (the
 * real name), which does the work: a(Context, dir, name) opens, a(f) finds the first match, b(f)
 * finds all matches, b(Class) finds the first row, a(entity) saves or updates, a(entity, columns)
 * updates, d() closes.
 */
public class b_2 extends DbUtils {

	private b_2(Context context, String dbDir, String dbName) {
		super(context, dbDir, dbName);
	}

	public static b_2 a(Context context, String dbDir, String dbName) {
		return new b_2(context, dbDir, dbName);
	}

	public <T> T a(f selector) throws b {
		return findFirst(selector);
	}

	public <T> List<T> b(f selector) throws b {
		return findAll(selector);
	}

	public <T> T b(Class<T> entityType) throws b {
		return findFirst(entityType);
	}

	public void a(Object entity) throws b {
		saveOrUpdate(entity);
	}

	public void a(Object entity, String... columns) throws b {
		update(entity, columns);
	}

	public void d() {
		close();
	}
}
