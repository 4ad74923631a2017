/*
 * Maps UserCategory rows, which hold a per-category enabled flag, to and from their table. It also
 * offers read and upsert helpers keyed on category id. The flag written here is what the shuffle's
 * join on enabled 1 filters by.
 */
package com.pelnevia.base.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.pelnevia.base.domain.DomainObject;
import com.pelnevia.base.domain.UserCategory;

import java.util.Arrays;
import java.util.List;

public final class UserCategoryDao extends BaseDao {
	private static final List<String> COLUMNS = Arrays.asList(UserCategory._ID, UserCategory.CATEGORY_ID,
			UserCategory.ENABLED);

	public static UserCategory toUserCategory(Cursor c) {
		UserCategory category = new UserCategory();
		category.setId(c.getLong(c.getColumnIndexOrThrow(UserCategory._ID)));
		category.setCategoryId(c.getLong(c.getColumnIndexOrThrow(UserCategory.CATEGORY_ID)));
		// Only a stored 1 reads as enabled, and any other value reads as disabled.
		category.setEnabled(c.getLong(c.getColumnIndexOrThrow(UserCategory.ENABLED)) == 1);
		return category;
	}

	@Override
	protected String getTableName() {
		return UserCategory.TABLE_NAME;
	}

	@Override
	protected List<String> getColumns() {
		return COLUMNS;
	}

	@Override
	protected ContentValues toContentValues(DomainObject domainObject) {
		// _ID is never put; only the category id and the flag are written.
		UserCategory userCategory = (UserCategory) domainObject;
		ContentValues cv = new ContentValues();
		cv.put(UserCategory.CATEGORY_ID, userCategory.getCategoryId());
		cv.put(UserCategory.ENABLED, userCategory.isEnabled());
		return cv;
	}

	@Override
	public DomainObject fromCursor(Cursor c) {
		return toUserCategory(c);
	}
	
	public void setEnabled(Long categoryId, boolean enabled) {
		// Upserts on category id. The first row for this category in _ID order is updated,
		// otherwise a new row is inserted, so later calls update that row.
		Cursor cursor = query(UserCategory.CATEGORY_ID + " = ? ",
				new String[] {String.valueOf(categoryId)}, UserCategory._ID);
		try {
			if (cursor.moveToFirst()) {
				UserCategory userCategory = toUserCategory(cursor);
				userCategory.setEnabled(enabled);
				update(userCategory);
			} else {
				UserCategory userCategory = new UserCategory();
				userCategory.setCategoryId(categoryId);
				userCategory.setEnabled(enabled);
				insert(userCategory);
			}
		} finally {
			cursor.close();
		}
		
	}

	public boolean isEnabled(Long id) {
		Cursor cursor = query(UserCategory.CATEGORY_ID + " = ? ",
				new String[] {String.valueOf(id)}, UserCategory._ID);
		try {
			if (cursor.moveToFirst()) {
				UserCategory userCategory = toUserCategory(cursor);
				return userCategory.isEnabled();
			} else {
				// A category with no row reads as disabled here, even though a new UserCategory
				// object starts enabled. The shuffle's join also skips such a category.
				return false;
			}
		} finally {
			cursor.close();
		}
	}

	/**
	 * Returns every row in _ID order, and the caller closes the cursor.
	 */
	public Cursor getAll() {
		return query(null, null, UserCategory._ID);
	}
}
