/*
 * Maps Activity objects to and from rows of the "activity" table, flattening an optional Location
 * into the four LOCATION_ columns. Reads go through BaseDao.query using the columns list and
 * getTableName, and each row is turned back into an Activity by cursorToActivity. syncActivities
 * replaces the whole table with a supplied list in one transaction. It also keeps one UserActivity
 * row per listed activity, creating missing ones and deleting those whose activity is no longer
 * listed.
 */
package com.pelnevia.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.a.a_2;

import com.pelnevia.base.domain.Activity;
import com.pelnevia.base.domain.Location;
import com.pelnevia.base.domain.UserActivity;
import com.pelnevia.base.ui.MainApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActivityDao extends BaseDao<Activity> {
	/**
	 * Projection used by every query through BaseDao; cursorToActivity looks columns up by name,
	 * so any column it reads must be listed here or getColumnIndexOrThrow throws.
	 */
	private static final List<String> columns = Arrays
			.asList("id", "category_id", "created_date", "name", "description", "image_url", "keyword_search", "types", "points", "LOCATION_lat", "LOCATION_lng",
					"LOCATION_name", "LOCATION_places_reference");

	public Cursor findByCategory(final Long categoryId) {
			// A null categoryId goes through String.valueOf as the text "null", so no integer
			// category_id matches it; rows come back ordered by id and the caller must close the
			// cursor.
			return query("category_id = ?", new String[] {String.valueOf(categoryId)}, "id");
	}

	@Override
	protected ContentValues toContentValues(Activity activity) {
		return activityToValues(activity);
	}

	private static ContentValues activityToValues(Activity activity) {
		ContentValues values = new ContentValues();
		values.put("category_id", activity.getCategoryId());
		// Dates are stored as epoch milliseconds, and a null date becomes SQL NULL.
		Logger.putDate(values, "created_date", activity.getCreatedDate());
		values.put("name", activity.getName());
		values.put("description", activity.getDescription());
		values.put("image_url", activity.getImageUrl());
		values.put("keyword_search",activity.getKeywordSearch());
		values.put("types",activity.getTypes());
		// The caller's id is written into the "id" primary key, so synced activities keep the ids
		// they arrived with.
		values.put("id", activity.getId());

		values.put("points", activity.getPoints());

		// Nulls are put explicitly so that an update through BaseDao clears a previously stored
		// location instead of leaving the old columns in place.
		if(activity.getLocation()!=null) {
			values.put("LOCATION_name", activity.getLocation().getName());
			values.put("LOCATION_places_reference", activity.getLocation().getPlacesReference());
			values.put("LOCATION_lat", activity.getLocation().getLat());
			values.put("LOCATION_lng", activity.getLocation().getLng());
		} else {
			values.putNull("LOCATION_name");
			values.putNull("LOCATION_places_reference");
			values.putNull("LOCATION_lat");
			values.putNull("LOCATION_lng");
		}

		return values;
	}

	public static Activity cursorToActivity(Cursor cursor) {
		Activity activity = new Activity();
		activity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
		activity.setCreatedDate(Logger.getDate(cursor, "created_date"));
		activity.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
		activity.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
		activity.setCategoryId(Logger.getNullableLong(cursor, "category_id"));
		activity.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("image_url")));
		activity.setKeywordSearch(cursor.getString(cursor.getColumnIndexOrThrow("keyword_search")));
		activity.setTypes(cursor.getString(cursor.getColumnIndexOrThrow("types")));
		activity.setPoints(cursor.getLong(cursor.getColumnIndexOrThrow("points")));
		String placeName = cursor.getString(cursor.getColumnIndexOrThrow("LOCATION_name"));
		// Only the place name is tested; when this check rejects it, the stored reference and
		// coordinates are not read and the activity has no location.
		if(!a_2.isEmpty(placeName)) {
			Location location = new Location();
			location.setName(placeName);
			location.setPlacesReference(cursor.getString(cursor.getColumnIndexOrThrow("LOCATION_places_reference")));
			location.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow("LOCATION_lat")));
			location.setLng(cursor.getDouble(cursor.getColumnIndexOrThrow("LOCATION_lng")));
			activity.setLocation(location);
		}
		return activity;
	}

	@Override
	public Activity fromCursor(Cursor cursor) {
			return cursorToActivity(cursor);
	}

	@Override
	protected List<String> getColumns() {
		return columns;
	}

	@Override
	protected String getTableName() {
		return "activity";
	}

	/**
	 * The list fully replaces the table. A failure before setTransactionSuccessful rolls back the
	 * delete and all inserts.
	 */
	public void syncActivities(List<Activity> list){
		UserActivityDao userActivityDao= new UserActivityDao();

		SQLiteDatabase db = MainApplication.database.getWritableDatabase();
		db.beginTransaction();

		// Keyed by activity id, so if two UserActivity rows share an activity id only the last one
		// read stays in the map.
		Map<Long, UserActivity> userActivityMap =new HashMap<Long,UserActivity>();

		Cursor userActivityCursor = userActivityDao.getAll();
		while(userActivityCursor.moveToNext()) {
			UserActivity userActivity = UserActivityDao.toUserActivity(userActivityCursor);
			userActivityMap.put(userActivity.getActivityId(), userActivity);
		}
		userActivityCursor.close();

		try {
			db.delete(getTableName(), null, null);
			for (Activity activity : list) {
				db.insert(ActivityDao.this.getTableName(),null,activityToValues(activity));

				// Example: stored user rows exist for activities 1 and 2 and the list holds 2 and
				// 3. Activity 3 gets a new UserActivity, 2 is removed from the map, and 1 is left
				// in the map to be deleted below.
				if(!userActivityMap.containsKey(activity.getId())){
					UserActivity userActivity = new UserActivity();
					userActivity.setActivityId(activity.getId());
					userActivityDao.insert(userActivity);
				}else{
					userActivityMap.remove(activity.getId());
				}
			}

			// user data left in the map belongs to activities that no longer exist
			for(UserActivity activity:userActivityMap.values()){
				// The delete is by the UserActivity's own _id, not by activity id.
				db.delete(userActivityDao.getTableName(),"_id=?",new String[]{activity.getId().toString()});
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
}
