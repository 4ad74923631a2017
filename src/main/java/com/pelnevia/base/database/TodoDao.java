package com.pelnevia.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.a.a_2;

import com.pelnevia.base.domain.Location;
import com.pelnevia.base.domain.ToDo;
import com.pelnevia.base.service.ReminderScheduler;
import com.pelnevia.base.sync.TaskUpdateSyncService;
import com.pelnevia.base.ui.MainApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class TodoDao extends BaseDao<ToDo> {
	private static final List<String> columns = Arrays
			.asList("_id", "title", "description", "due_date", "activity_id", "reminder_time", "reminder_location", "LOCATION_lat", "LOCATION_lng", "LOCATION_name",
					"LOCATION_places_reference", "completed_date", "reminder_received", "server_id", "synced_to_server", "hidden");

	@Override
	protected ContentValues toContentValues(ToDo todo) {
		// _id is left out. Inserts get an autoincrement key that BaseDao.insert copies back, and
		// updates never change the key.
		ContentValues values = new ContentValues();
		values.put("title", todo.getName());
		values.put("description", todo.getDescription());
		Logger.putDate(values, "due_date", todo.getDueDate());
		if (todo.getLocation() != null) {
			values.put("LOCATION_name", todo.getLocation().getName());
			values.put("LOCATION_places_reference", todo.getLocation().getPlacesReference());
			values.put("LOCATION_lat", todo.getLocation().getLat());
			values.put("LOCATION_lng", todo.getLocation().getLng());
		} else {
			values.putNull("LOCATION_name");
			values.putNull("LOCATION_places_reference");
			values.putNull("LOCATION_lat");
			values.putNull("LOCATION_lng");
		}
		values.put("activity_id", todo.getActivityId());
		// Booleans are written through ContentValues and read back in cursorToTodo as true only
		// when the stored value equals 1.
		values.put("reminder_time", todo.isReminderTime());
		values.put("reminder_location", todo.isReminderLocation());
		values.put("reminder_received", todo.isReminderReceived());
		values.put("hidden", todo.isHidden());
		Logger.putDate(values, "completed_date", todo.getCompletedDate());
		values.put("server_id", todo.getServerId());
		values.put("synced_to_server", todo.isSyncedToServer());
		return values;
	}

	public static ToDo cursorToTodo(Cursor cursor) {
		ToDo todo = new ToDo();
		todo.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
		todo.setName(cursor.getString(cursor.getColumnIndexOrThrow("title")));
		todo.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
		todo.setDueDate(Logger.getDate(cursor, "due_date"));
		todo.setActivityId(Logger.getNullableLong(cursor, "activity_id"));
		todo.setReminderTime(cursor.getLong(cursor.getColumnIndexOrThrow("reminder_time")) == 1);
		todo.setReminderLocation(cursor.getLong(cursor.getColumnIndexOrThrow("reminder_location")) == 1);
		todo.setReminderReceived(cursor.getLong(cursor.getColumnIndexOrThrow("reminder_received")) == 1);
		todo.setHidden(cursor.getLong(cursor.getColumnIndexOrThrow("hidden")) == 1);
		// Only the place name decides whether a Location is rebuilt; without it the stored
		// coordinates and reference are ignored.
		String placeName = cursor.getString(cursor.getColumnIndexOrThrow("LOCATION_name"));
		if (!a_2.isEmpty(placeName)) {
			Location location = new Location();
			location.setName(placeName);
			location.setPlacesReference(cursor.getString(cursor.getColumnIndexOrThrow("LOCATION_places_reference")));
			location.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow("LOCATION_lat")));
			location.setLng(cursor.getDouble(cursor.getColumnIndexOrThrow("LOCATION_lng")));
			todo.setLocation(location);
		}
		// server_id stays null until markSynced stores one.
		todo.setServerId(Logger.getNullableLong(cursor, "server_id"));
		todo.setSyncedToServer(cursor.getLong(cursor.getColumnIndexOrThrow("synced_to_server")) == 1);
		todo.setCompletedDate(Logger.getDate(cursor, "completed_date"));
		return todo;
	}

	@Override
	public ToDo fromCursor(Cursor cursor) {
		return cursorToTodo(cursor);
	}

	@Override
	protected List<String> getColumns() {
		return columns;
	}

	@Override
	protected String getTableName() {
		return "TODO";
	}

	public Cursor findVisible() {
		// Rows with NULL in hidden are excluded as well, which is why onUpgrade sets existing rows
		// to 0. Results are ordered by due date.
		return query("hidden = 0", null, "due_date");
	}

	public ToDo insertAndSchedule(ToDo todo) {
		// The flag is set before the write so the stored row is queued for sync. super.insert is
		// required because insert is overridden to call this method, and calling it would recurse.
		todo.setSyncedToServer(false);
		todo = super.insert(todo);
		Context context = MainApplication.appContext;
		ReminderScheduler.schedule(context, todo);
		context.startService(new Intent(context, TaskUpdateSyncService.class));
		return todo;
	}

	@Override
	public ToDo insert(ToDo todo) {
		return insertAndSchedule(todo);
	}

	public boolean updateAndSchedule(ToDo todo) {
		todo.setSyncedToServer(false);
		// super.update avoids the recursion through the overridden update; the reminder is
		// rescheduled even when no row matched.
		boolean success = super.update(todo);
		Context context = MainApplication.appContext;
		ReminderScheduler.schedule(context, todo);
		context.startService(new Intent(context, TaskUpdateSyncService.class));
		return success;
	}

	@Override
	public boolean update(ToDo toDo) {
		return updateAndSchedule(toDo);
	}

	public List<ToDo> findUnsynced() {
		List<ToDo> list = new ArrayList<ToDo>();
		// Every unsynced row is read into memory and the cursor is closed before returning.
		Cursor cursor = query("synced_to_server= 0", null, "due_date");
		while (cursor.moveToNext()) {
			list.add(cursorToTodo(cursor));
		}
		cursor.close();

		return list;
	}

	public void markSynced(ToDo todoToUpdate) {
		ContentValues values = new ContentValues();
		values.put("server_id", todoToUpdate.getServerId());
		values.put("synced_to_server", true);
		// Writes the database directly instead of going through update, which would clear
		// synced_to_server again, reschedule the reminder and restart the sync service.
		MainApplication.database.getWritableDatabase().update("TODO", values, getIdColumn() + " = ? ",
				new String[] {todoToUpdate.getId().toString()});
	}

	/**
	 * Dates bound the completed_date range and are compared as epoch milliseconds. BETWEEN
	 * includes both ends, and with no dates only completed tasks are counted. Example: fromDate
	 * set, toDate null and categoryId 5 give "WHERE T.completed_date>= ? AND A.category_id=?" with
	 * args [fromMillis, "5"]. The args are appended in the same order as their placeholders.
	 */
	public int sumPoints(Date fromDate, Date toDate, Long categoryId) {
		List<String> args = new ArrayList<String>();
		String timeQuery;
		if (fromDate != null && toDate != null) {
			timeQuery = "WHERE T.completed_date between ? and ?";
			args.add(String.valueOf(fromDate.getTime()));
			args.add(String.valueOf(toDate.getTime()));
		} else if (fromDate != null) {
			timeQuery = "WHERE T.completed_date>= ?";
			args.add(String.valueOf(fromDate.getTime()));
		} else if (toDate != null) {
			timeQuery = "WHERE T.completed_date<= ?";
			args.add(String.valueOf(toDate.getTime()));
		} else {
			timeQuery = "WHERE T.completed_date NOT NULL ";
		}

		String categoryQuery = "";
		if (categoryId != null) {
			categoryQuery = " AND A.category_id=?";
			args.add(categoryId.toString());
		}

		String sql = "SELECT SUM(points) " + "from activity as A JOIN TODO"
				+ " as T ON A.id=T.activity_id " + timeQuery + categoryQuery;

		SQLiteDatabase db = MainApplication.database.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, args.toArray(new String[args.size()]));
		try {
			// SUM with no matching rows still yields one row holding NULL.
			if (cursor.moveToFirst()) {
				return cursor.getInt(0);
			} else {
				return 0;
			}
		} finally {
			cursor.close();
		}
	}
}
