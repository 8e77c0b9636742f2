package com.lidroid.xutils.db.sqlite;

import java.util.List;

/**
 * Stand-in for xUtils' query selector: the entity class whose table is read
 * and an optional condition "column op value". DbUtils turns it into SQL with the value as a
 * parameter.
 */
public class Selector {
	final Class<?> entityType;
	private String column;
	private String op;
	private Object value;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/**
	 * A second call replaces the condition. Unlike xUtils' selector, there is no and/or, order or
	 * limit.
	 */
	public Selector where(String column, String op, Object value) {
		this.column = column;
		this.op = op;
		this.value = value;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** The WHERE clause (empty when there is no condition); args receives its parameter. */
	public String whereClause(List<String> args) {
		if (column == null) {
			return "";
		}
		if (value == null) {
			return " WHERE \"" + column + "\" " + op + " NULL";
		}
		args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
		return " WHERE \"" + column + "\" " + op + " ?";
	}
}
