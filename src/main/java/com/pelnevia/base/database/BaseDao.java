/*
 * Gives each DAO shared insert, findById, update and query methods over the MainApplication
 * database. A subclass supplies only its table name, column list, key column and the conversions
 * between its domain type and ContentValues or a Cursor row. Every method opens the database
 * through MainApplication.database at call time rather than holding a reference.
 */
package com.pelnevia.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnevia.base.domain.DomainObject;
import com.pelnevia.base.ui.MainApplication;

import java.util.List;

public abstract class BaseDao<T extends DomainObject> {
	protected final Cursor query(final String selection, String[] selectionArgs, final String orderBy) {
		final SQLiteDatabase db = MainApplication.database.getReadableDatabase();
		// The projection comes from getColumns, so fromCursor can only read listed columns; the
		// caller owns the returned cursor.
		return db.query(getTableName(), getColumns().toArray(new String[getColumns().size()]), selection, selectionArgs, null, null, orderBy);
	}

	protected abstract String getTableName();

	protected abstract List<String> getColumns();

	public String getIdColumn() {
		return "_id";
	}

	protected abstract ContentValues toContentValues(T t);

	public T insert(T t) {
		final SQLiteDatabase db = MainApplication.database.getWritableDatabase();
		final ContentValues values = toContentValues(t);
		// SQLiteDatabase.insert returns the new row id, or -1 on error, and that value is copied
		// onto t either way; for tables keyed by "id INTEGER PRIMARY KEY" the row id is that key.
		long id = db.insert(getTableName(), null, values);
		t.setId(id);
		return t;
	}

	protected abstract T fromCursor(Cursor cursor);

	public T findById(long id) {
		Cursor cursor = query(getIdColumn() + " = ? ", new String[] {String.valueOf(id)}, getIdColumn());
		try {
			// Only the first row is read; with a primary-key lookup there is at most one.
			if (cursor.moveToPosition(0)) {
				return fromCursor(cursor);
			}
			// Thrown inside try, so the finally block still closes the cursor.
			throw new ObjectNotFoundException("No object found with id " + id);
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	public boolean update(T t) {
		SQLiteDatabase db = MainApplication.database.getWritableDatabase();
		ContentValues values = toContentValues(t);
		// t.getId() must not be null here, since toString is called on it; the result is true when
		// at least one row matched the key.
		final int rowsAffected = db.update(getTableName(), values, getIdColumn() + " = ? ", new String[] {t.getId().toString()});
		return rowsAffected > 0;
	}

}
