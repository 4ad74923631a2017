/*
 * Maps Category objects to and from the "Category" table, keyed by the caller-supplied "id".
 * syncCategories replaces the whole table with a given list inside one transaction. It keeps
 * exactly one UserCategory per listed category by adding rows for new categories and deleting rows
 * for categories no longer listed. Single rows are read with cursorToCategory, and queryAll
 * returns every row in id order.
 */
package com.pelnevia.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnevia.base.domain.Category;
import com.pelnevia.base.domain.UserCategory;
import com.pelnevia.base.ui.MainApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CategoryDao extends BaseDao<Category> {
	private static final List<String> columns = Arrays.asList("id", "colour_id", "created_date", "name");

	private static ContentValues categoryToValues(Category category){
		ContentValues values = new ContentValues();
		// The caller's id becomes the row key, so categories keep their incoming ids across a
		// sync.
		values.put("id", category.getId());
		values.put("colour_id", category.getColourId());
		Logger.putDate(values, "created_date", category.getCreatedDate());
		values.put("name",category.getName());
		return values;
	}

	@Override
	protected ContentValues toContentValues(Category category) {
		return categoryToValues(category);
	}

	public static Category cursorToCategory(Cursor cursor) {
		Category category = new Category();
		category.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
		// colour_id is read as an int, while created_date is read as nullable epoch milliseconds.
		category.setColourId(cursor.getInt(cursor.getColumnIndexOrThrow("colour_id")));
		category.setCreatedDate(Logger.getDate(cursor,"created_date"));
		category.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
		return category;
	}

	@Override
	public Category fromCursor(Cursor cursor) {
			return cursorToCategory(cursor);
	}

	@Override
	protected List<String> getColumns() {
		return columns;
	}

	@Override
	protected String getTableName() {
		return "Category";
	}

	public void syncCategories(List<Category> list){
		UserCategoryDao userCategoryDao= new UserCategoryDao();

		SQLiteDatabase db = MainApplication.database.getWritableDatabase();
		db.beginTransaction();

		// Keyed by category id; if two UserCategory rows share a category id, only the last one
		// read stays in the map.
		Map<Long, UserCategory> userCategoryMap =new HashMap<Long,UserCategory>();

		Cursor userCategoryCursor = userCategoryDao.getAll();
		while(userCategoryCursor.moveToNext()) {
			UserCategory userCategory = UserCategoryDao.toUserCategory(userCategoryCursor);
			userCategoryMap.put(userCategory.getCategoryId(), userCategory);
		}
		userCategoryCursor.close();

		try {
			// The delete and reinserts share the transaction, so a failure before
			// setTransactionSuccessful restores the old rows.
			db.delete(getTableName(), null, null);
			for (Category category : list) {
				db.insert(getTableName(), null, categoryToValues(category));
				// Example: user rows exist for categories 4 and 7 and the list holds 7 and 9.
				// Category 9 gets a new UserCategory, 7 leaves the map, and 4 remains to be
				// deleted.
				if(!userCategoryMap.containsKey(category.getId())){
					UserCategory userCategory = new UserCategory();
					userCategory.setCategoryId(category.getId());
					userCategoryDao.insert(userCategory);
				}else{
					userCategoryMap.remove(category.getId());
				}
			}

			// user data left in the map belongs to categories that no longer exist
			for(UserCategory category:userCategoryMap.values()){
				// The delete uses the UserCategory's own _id, not its category id.
				db.delete(userCategoryDao.getTableName(), "_id=?",new String[]{category.getId().toString()});
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public String getIdColumn() {
		return "id";
	}

	public Cursor queryAll() {
		// Passes no selection, so every category is returned ordered by id; the caller closes the
		// cursor.
		return query(null, null, "id");
	}
}
