package com.pelnevia.base.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.pelnevia.base.database.TodoDao;
import com.pelnevia.base.domain.ToDo;
import com.pelnevia.base.event.AlarmReceiver;

import java.util.Calendar;

public class ReminderScheduler {

	public static void scheduleAll(Context context) {

		Cursor c = new TodoDao().findVisible();
		while (c.moveToNext()) {
			schedule(context, TodoDao.cursorToTodo(c));
		}
		c.close();
	}

	public static void schedule(Context context, ToDo todo) {

		if (!todo.isHidden() && !todo.isComplete()) {
			// schedule or cancel task location based reminder alert
			if (todo.getLocation() != null && todo.isReminderLocation()) {
				GeofenceHelper.addGeofence(todo);
			} else {
				GeofenceHelper.removeGeofence(todo.getId().longValue());
			}

			// schedule or cancel task time based reminder alert
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			Intent alarmIntent = new Intent(context, AlarmReceiver.class);
			alarmIntent.setData(ContentUris.withAppendedId(
					AlarmReceiver.TASKS_URI, todo.getId()));
			// Each task gets its own PendingIntent because the data URI carries the task id, even
			// though the request code is always 0. cancel relies on building an equal intent.
			PendingIntent pi = PendingIntent.getBroadcast(context, 0,
					alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			if (todo.getDueDate() != null && todo.isReminderTime()) {
				Calendar now = Calendar.getInstance();
				Calendar alarm = Calendar.getInstance();
				alarm.setTime(todo.getDueDate());
				Calendar snooze = Calendar.getInstance();
				snooze.setTime(todo.getDueDate());
				// Example: a due time of 10:00 gives an alarm at 9:55. If the reminder was already
				// received and it is after 9:55, nothing is set; after 10:00, nothing is set at
				// all.
				snooze.add(Calendar.MINUTE, -5);
				if (todo.isReminderReceived() && now.after(snooze)) {
					Log.i(ReminderScheduler.class.getName(),
							"Alarm no set for " + alarm.getTime()
									+ " reminder already received.");
				} else if (now.after(alarm)) {
					Log.i(ReminderScheduler.class.getName(),
							"Alarm no set for " + alarm.getTime()
									+ " because it is in the past.");
				} else {
					Log.i(ReminderScheduler.class.getName(), "Due date "
							+ alarm.getTime());
					// If now is between 9:55 and 10:00 and no reminder was received, the alarm
					// time has passed and AlarmManager delivers it at once.
					am.set(AlarmManager.RTC_WAKEUP, snooze.getTimeInMillis(),
							pi);
					Log.i(ReminderScheduler.class.getName(), "Alarm set for "
							+ snooze.getTime());
				}
			} else {
				am.cancel(pi);
			}
		} else {
			// cancel task location based reminder alert
			Long id = todo.getId();
			GeofenceHelper.removeGeofence(id.longValue());

			// task is hidden or completed, so cancel the alarm
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			Intent alarmIntent = new Intent(context, AlarmReceiver.class);
			alarmIntent.setData(ContentUris.withAppendedId(
					AlarmReceiver.TASKS_URI, id));
			am.cancel(PendingIntent
					.getBroadcast(context, 0, alarmIntent,
							PendingIntent.FLAG_UPDATE_CURRENT));
		}
	}

}
