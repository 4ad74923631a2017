/*
 * Maps UserActivity rows to and from their table and builds shuffles. A shuffle first maps every
 * activity to its category. It then reads the UserActivity rows in enabled categories, sums
 * per-category stats and drops excluded ids. Finally it repeatedly sorts the remaining rows with
 * ActivityComparator, takes the lowest score and saves that row's raised shuffle count and
 * timestamp. The favourite helpers read or upsert the first row for an activity id.
 */
package com.pelnevia.base.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnevia.base.domain.Activity;
import com.pelnevia.base.domain.DomainObject;
import com.pelnevia.base.domain.UserActivity;
import com.pelnevia.base.ui.MainApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserActivityDao extends BaseDao {
	private static final List<String> COLUMNS = Arrays.asList(UserActivity._ID, UserActivity.ACTIVITY_ID,
			UserActivity.CHOSEN_COUNT, UserActivity.FAVOURITE, UserActivity.INCLUDED_IN_SHUFFLE_COUNT,
			UserActivity.LAST_INCLUDED_IN_SHUFFLE, UserActivity.VIEW_COUNT, UserActivity.SERVER_ID,
			UserActivity.SYNCED_TO_SERVER);

	/**
	 * Every column is read by name, so the cursor must include all of them or
	 * getColumnIndexOrThrow throws. The integer flags become true only when the stored value is
	 * exactly 1.
	 */
	public static UserActivity toUserActivity(Cursor c) {
		UserActivity userActivity = new UserActivity();
		userActivity.setId(c.getLong(c.getColumnIndexOrThrow(UserActivity._ID)));
		userActivity.setLastIncludedInShuffle(Logger.getDate(c,
				UserActivity.LAST_INCLUDED_IN_SHUFFLE));
		userActivity.setActivityId(c.getLong(c.getColumnIndexOrThrow(UserActivity.ACTIVITY_ID)));
		userActivity.setChosenCount(c.getLong(c
				.getColumnIndexOrThrow(UserActivity.CHOSEN_COUNT)));
		userActivity.setIncludedInShuffleCount(c.getLong(c
				.getColumnIndexOrThrow(UserActivity.INCLUDED_IN_SHUFFLE_COUNT)));
		userActivity.setViewedCount(c.getLong(c
				.getColumnIndexOrThrow(UserActivity.VIEW_COUNT)));
		userActivity.setFavourite(c.getInt(c.getColumnIndexOrThrow(UserActivity.FAVOURITE)) == 1);
		userActivity.setServerId(c
				.getLong(c.getColumnIndexOrThrow(UserActivity.SERVER_ID)));
		userActivity.setSyncedToServer(c.getLong(c
				.getColumnIndexOrThrow(UserActivity.SYNCED_TO_SERVER)) == 1);
		return userActivity;
	}

	@Override
	protected String getTableName() {
		return UserActivity.TABLE_NAME;
	}

	@Override
	protected List<String> getColumns() {
		return COLUMNS;
	}

	@Override
	protected ContentValues toContentValues(DomainObject domainObject) {
		// Writes the eight non-key columns, and _ID is never put. The booleans go through the
		// Boolean overload of ContentValues.
		UserActivity userActivity = (UserActivity) domainObject;
		ContentValues cv = new ContentValues();
		cv.put(UserActivity.ACTIVITY_ID, userActivity.getActivityId());
		cv.put(UserActivity.CHOSEN_COUNT, userActivity.getChosenCount());
		cv.put(UserActivity.VIEW_COUNT, userActivity.getViewedCount());
		cv.put(UserActivity.INCLUDED_IN_SHUFFLE_COUNT, userActivity.getIncludedInShuffleCount());
		Logger.putDate(cv, UserActivity.LAST_INCLUDED_IN_SHUFFLE,
				userActivity.getLastIncludedInShuffle());
		cv.put(UserActivity.FAVOURITE, userActivity.isFavourite());
		cv.put(UserActivity.SERVER_ID, userActivity.getServerId());
		cv.put(UserActivity.SYNCED_TO_SERVER, userActivity.isSyncedToServer());
		return cv;
	}

	@Override
	public DomainObject fromCursor(Cursor c) {
		return toUserActivity(c);
	}

	/**
	 * Selects activities to be shuffled, prioritised by the number of
	 * times they have appeared in the shuffle and the number of times they have
	 * been chosen. Only enabled categories are included.
	 */
	public List<Activity> shuffle(int shuffleSize, List<Long> excludedActivityIds) {
		// One timestamp is shared by every activity picked in this call.
		Date now = new Date();
		ActivityDao activityDao = new ActivityDao();
		Map<Long, Long> activityIdCategoryId = new HashMap<Long, Long>();
		// Builds an activity-to-category lookup over every activity, enabled or not. Both the
		// stats pass and the comparator rely on this lookup.
		Cursor allActivities = activityDao.query(null, null, "id");
		while (allActivities.moveToNext()) {
			Activity activity = ActivityDao.cursorToActivity(allActivities);
			activityIdCategoryId.put(activity.getId(), activity.getCategoryId());
		}
		allActivities.close();

		Map<Long, CategoryStats> categoryStats = new HashMap<Long, CategoryStats>();
		List<UserActivity> candidates = new ArrayList<UserActivity>();
		SQLiteDatabase db = MainApplication.database.getReadableDatabase();
		// Only activities that have a UserActivity row, and whose category has a UserCategory row
		// with enabled set to 1, take part. Ascending last_included_in_shuffle puts never-shown
		// rows (null) and the longest-unshown rows first. Collections.sort is stable, so this
		// order breaks score ties.
		Cursor c = db.rawQuery(
				"select ua.* " + " from UserActivity ua"
						+ " join activity a on (ua.activity_id = a.id) "
						+ " join UserCategory ut on (a.category_id = ut.category_id) "
						+ " where ut.enabled == 1 "
						+ " order by ua.last_included_in_shuffle", null);
		try {
			boolean hasRow;
			for (hasRow = c.moveToFirst(); hasRow; hasRow = c.moveToNext()) {
				UserActivity userActivity = toUserActivity(c);

				Long activityId = userActivity.getActivityId();
				Long categoryId = activityIdCategoryId.get(activityId);
				CategoryStats stats = categoryStats.get(categoryId);
				if (stats == null) {
					stats = new CategoryStats();
					categoryStats.put(categoryId, stats);
				}

				// We have to sum up these stats here because categories do not map
				// to just a single activity.
				stats.chosenTotal += userActivity.getChosenCount();
				// Excluded activities still count towards their category's totals, so excluding
				// them does not change how their category ranks.
				stats.shuffledTotal += userActivity.getIncludedInShuffleCount();

				// Exclude the given activity ids.
				boolean found = false;
				// Scans the exclusion list linearly for each row, and an empty exclusion list
				// keeps every row.
				for (long excludedId : excludedActivityIds) {
					if (userActivity.getActivityId().longValue() == excludedId) {
						found = true;
						break;
					}
				}

				if (!found) {
					// Dump everything into a list.
					candidates.add(userActivity);
				}
			}
		} finally {
			if (!c.isClosed()) {
				c.close();
			}
		}

		Comparator<UserActivity> comparator = new ActivityComparator(this, activityIdCategoryId, categoryStats);
		// Now let us select the N best.
		List<Activity> shuffle = new ArrayList<Activity>();
		// Stops after shuffleSize picks or when the candidates run out, so the result can be
		// shorter than asked. A zero or negative shuffleSize returns an empty list.
		for (int n = 0; n < shuffleSize && candidates.size() != 0; n++) {
			// The list is sorted again on every pick because the previous pick raised its
			// category's shuffledTotal. That pushes the category's remaining activities later and
			// spreads picks across categories.
			Collections.sort(candidates, comparator);
			// Select the top of the pile.
			UserActivity userActivity = candidates.remove(0);
			Long categoryId = activityIdCategoryId.get(userActivity.getActivityId());
			CategoryStats stats = categoryStats.get(categoryId);
			// Only the in-memory total changes here. Category stats are never stored and are
			// rebuilt from rows on the next call.
			stats.shuffledTotal++;

			// Add it to the shuffle.
			shuffle.add(activityDao.findById(userActivity.getActivityId().longValue()));

			// Record that the activity was included in this shuffle.
			userActivity.setIncludedInShuffleCount(userActivity.getIncludedInShuffleCount() + 1);
			userActivity.setLastIncludedInShuffle(now);
			// Each pick is written back at once, so picks made before a later failure stay
			// recorded.
			update(userActivity);
		}

		return shuffle;
	}

	public void setFavourite(Long activityId, boolean favourite) {
		// Upserts on activity id. The first matching row in _ID order is updated. Otherwise a new
		// row is inserted with zero counters and no shuffle date.
		Cursor cursor = query(UserActivity.ACTIVITY_ID + " = ? ",
				new String[] {String.valueOf(activityId)}, UserActivity._ID);
		try {
			if (cursor.moveToFirst()) {
				UserActivity userActivity = toUserActivity(cursor);
				userActivity.setFavourite(favourite);
				update(userActivity);
			} else {
				UserActivity userActivity = new UserActivity();
				userActivity.setActivityId(activityId);
				userActivity.setFavourite(favourite);
				insert(userActivity);
			}
		} finally {
			cursor.close();
		}
		
	}

	public boolean isFavourite(Long id) {
		Cursor cursor = query(UserActivity.ACTIVITY_ID + " = ? ",
				new String[] {String.valueOf(id)}, UserActivity._ID);
		try {
			// An activity with no row counts as not favourite.
			if (cursor.moveToFirst()) {
				UserActivity userActivity = toUserActivity(cursor);
				return userActivity.isFavourite();
			} else {
				return false;
			}
		} finally {
			cursor.close();
		}
	}

	/**
	 * The cursor is returned open, and the caller owns it and must close it.
	 */
	public Cursor getFavourites() {
		return query(UserActivity.FAVOURITE + "=1", null, UserActivity._ID);
	}

	/**
	 * Returns every row in _ID order, favourite or not, and the caller closes the cursor.
	 */
	public Cursor getAll() {
		return query(null, null, UserActivity._ID);
	}
}
