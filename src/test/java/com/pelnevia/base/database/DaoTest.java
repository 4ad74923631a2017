/*
 * Robolectric tests of the DAOs on the SQLite database held by MainApplication.database, each
 * starting from the reference data. The assertions show that syncing also creates one UserCategory
 * row per category and one UserActivity row per activity. The tests then edit those rows with raw
 * SQL to set shuffle scores. The last test swaps in a hand-made version-1 file to drive the schema
 * upgrade.
 */
package com.pelnevia.base.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnevia.base.domain.Activity;
import com.pelnevia.base.domain.Category;
import com.pelnevia.base.domain.ToDo;
import com.pelnevia.base.domain.UserActivity;
import com.pelnevia.base.ui.MainApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
	private final UserActivityDao userActivityDao = new UserActivityDao();
	private final UserCategoryDao userCategoryDao = new UserCategoryDao();

	/** Categories 1 to 3; activities 10, 11, 12, 13 in 1, 20 in 2, 30 in 3, with the points given. */
	@Before
	public void referenceData() {
		List<Category> categories = new ArrayList<Category>();
		for (long id = 1; id <= 3; id++) {
			Category category = new Category();
			category.setId(id);
			categories.add(category);
		}
		new CategoryDao().syncCategories(categories);
		new ActivityDao().syncActivities(Arrays.asList(activity(10, 1, 5), activity(11, 1, 8), activity(12, 1, 1),
				activity(13, 1, 1), activity(20, 2, 3), activity(30, 3, 1)));
	}

	private static Activity activity(long id, long categoryId, long points) {
		Activity activity = new Activity();
		activity.setId(id);
		activity.setCategoryId(categoryId);
		activity.setName("activity " + id);
		activity.setPoints(points);
		return activity;
	}

	private static SQLiteDatabase db() {
		return MainApplication.database.getWritableDatabase();
	}

	private static List<Long> ids(List<Activity> activities) {
		List<Long> ids = new ArrayList<Long>();
		for (Activity activity : activities) {
			ids.add(activity.getId());
		}
		return ids;
	}

	/**
	 * Reads one long column from each row and closes the cursor, so the caller must not reuse it.
	 */
	private static List<Long> column(Cursor cursor, String name) {
		List<Long> values = new ArrayList<Long>();
		while (cursor.moveToNext()) {
			values.add(cursor.getLong(cursor.getColumnIndexOrThrow(name)));
		}
		cursor.close();
		return values;
	}

	/**
	 * Maps the stored row through UserActivityDao's own mapper, so checks see what shuffle wrote
	 * back, not what it returned.
	 */
	private static UserActivity row(long activityId) {
		Cursor cursor = db().rawQuery("SELECT * FROM UserActivity WHERE activity_id = ?", new String[] {String.valueOf(activityId)});
		cursor.moveToFirst();
		UserActivity userActivity = UserActivityDao.toUserActivity(cursor);
		cursor.close();
		return userActivity;
	}

	@Test
	public void shufflePicksLowestScoresSpreadOverEnabledCategories() {
		// Turning category 3 off removes 30, and deleting 13's row removes 13 from the candidates
		// too.
		userCategoryDao.setEnabled(3L, false);
		db().delete("UserActivity", "activity_id = 13", null);
		// 10 was shuffled once; the rest come in order of their last shuffle
		db().execSQL("UPDATE UserActivity SET included_in_shuffle_count = 1, last_included_in_shuffle = 500 WHERE activity_id = 10");
		db().execSQL("UPDATE UserActivity SET last_included_in_shuffle = 1000 WHERE activity_id = 11");
		db().execSQL("UPDATE UserActivity SET last_included_in_shuffle = 2000 WHERE activity_id = 12");
		db().execSQL("UPDATE UserActivity SET last_included_in_shuffle = 3000 WHERE activity_id = 20");
		long start = System.currentTimeMillis();

		// By score, 11, 12 and 20 are at count 0, oldest shuffle first, then 10 at count 1. Asking
		// for two yields 11 and 20, not 11 and 12, so a second pick from category 1 waits until
		// category 2 has one.
		assertEquals(Arrays.asList(11L, 20L), ids(userActivityDao.shuffle(2, Collections.<Long>emptyList())));
		// Shuffle writes back: the picked 11 gets count 1 and a current timestamp, while the
		// unpicked 12 stays at 0.
		assertEquals(1, row(11).getIncludedInShuffleCount());
		assertTrue(row(11).getLastIncludedInShuffle().getTime() >= start);
		assertEquals(0, row(12).getIncludedInShuffleCount());

		// 12 is excluded by the list argument. With room for ten, every other eligible activity
		// comes back, in an order the sort removes.
		List<Long> all = ids(userActivityDao.shuffle(10, Arrays.asList(12L)));
		Collections.sort(all);
		assertEquals(Arrays.asList(10L, 11L, 20L), all);
	}

	@Test
	public void favouritesAndEnabledCategories() {
		// Ids 99 and 77 have no reference rows, yet setting them creates rows; unknown ids such as
		// 55 and 78 read as false.
		userActivityDao.setFavourite(10L, true);
		userActivityDao.setFavourite(99L, true);
		assertTrue(userActivityDao.isFavourite(10L));
		assertTrue(userActivityDao.isFavourite(99L));
		assertFalse(userActivityDao.isFavourite(55L));
		assertEquals(Arrays.asList(10L, 99L), column(userActivityDao.getFavourites(), UserActivity.ACTIVITY_ID));
		userActivityDao.setFavourite(10L, false);
		assertEquals(Arrays.asList(99L), column(userActivityDao.getFavourites(), UserActivity.ACTIVITY_ID));

		userCategoryDao.setEnabled(2L, false);
		userCategoryDao.setEnabled(77L, true);
		assertFalse(userCategoryDao.isEnabled(2L));
		assertTrue(userCategoryDao.isEnabled(77L));
		assertFalse(userCategoryDao.isEnabled(78L));
		assertEquals(Arrays.asList(1L, 2L, 3L, 77L), column(userCategoryDao.getAll(), "category_id"));
		// With category 2 off, its only activity, 20, never appears in a shuffle.
		assertFalse(ids(userActivityDao.shuffle(10, Collections.<Long>emptyList())).contains(20L));
	}

	private static ToDo task(long activityId, Long completed, long due, boolean hidden) {
		ToDo todo = new ToDo();
		todo.setName("task " + activityId);
		todo.setActivityId(activityId);
		todo.setCompletedDate(completed == null ? null : new Date(completed));
		todo.setDueDate(new Date(due));
		todo.setHidden(hidden);
		return new TodoDao().insert(todo);
	}

	@Test
	public void pointsOfCompletedTasksAndVisibleTasks() {
		TodoDao dao = new TodoDao();
		task(10, 1000L, 300, false);
		task(20, 2000L, 100, false);
		task(11, null, 200, true);
		task(11, 3000L, 400, false);

		// Only completed tasks count, scored by their activity's points: 5 + 3 + 8 = 16. The open,
		// hidden task for 11 adds nothing.
		assertEquals(16, dao.sumPoints(null, null, null));
		assertEquals(3, dao.sumPoints(new Date(1500), new Date(2500), null));
		// The task completed at exactly 2000 is counted, 3 + 8 = 11, so the from bound is
		// inclusive.
		assertEquals(11, dao.sumPoints(new Date(2000), null, null));
		assertEquals(5, dao.sumPoints(null, new Date(1500), null));
		// The third argument is a category id: 10 and 11 in category 1 give 5 + 8 = 13.
		assertEquals(13, dao.sumPoints(null, null, 1L));
		assertEquals(8, dao.sumPoints(new Date(1500), null, 1L));
		assertEquals(0, dao.sumPoints(new Date(5000), null, null));
		// The hidden task is left out. The rest come by due date 100, 300, 400, with completed
		// ones included.
		assertEquals(Arrays.asList(20L, 10L, 11L), column(dao.findVisible(), "activity_id"));
	}

	@Test
	public void upgradeFromVersionOneShowsOldTasks() {
		Context app = RuntimeEnvironment.getApplication();
		MainApplication.database.close();
		app.deleteDatabase("appyness.db");
		SQLiteDatabase v1 = app.openOrCreateDatabase("appyness.db", Context.MODE_PRIVATE, null);
		v1.execSQL("CREATE TABLE TODO (_id INTEGER PRIMARY KEY AUTOINCREMENT, activity_id INTEGER, title TEXT, "
				+ "description TEXT, due_date INTEGER, reminder_time INTEGER, reminder_location TINYINT, "
				+ "reminder_received TINYINT, LOCATION_name STRING, LOCATION_places_reference STRING, "
				+ "LOCATION_lat DOUBLE, LOCATION_lng DOUBLE, server_id INTEGER, synced_to_server TINYINT, completed_date INTEGER)");
		// This schema has no hidden flag, so the upgrade must leave this row visible.
		v1.execSQL("INSERT INTO TODO (title, synced_to_server) VALUES ('Old task', 1)");
		// SQLiteOpenHelper compares this user_version with its own to decide whether to run
		// onUpgrade, which happens on the first database access, here through findVisible.
		v1.setVersion(1);
		v1.close();
		// A fresh helper replaces the static one that db() and the DAOs read.
		MainApplication.database = new DatabaseHelper(app);

		Cursor cursor = new TodoDao().findVisible();
		assertTrue(cursor.moveToFirst());
		ToDo old = TodoDao.cursorToTodo(cursor);
		cursor.close();
		assertEquals("Old task", old.getName());
		assertFalse(old.isHidden());
	}
}
