package com.pelnevia.base.event;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.pelnevia.base.database.ObjectNotFoundException;
import com.pelnevia.base.database.TodoDao;
import com.pelnevia.base.domain.ToDo;
import com.pelnevia.base.ui.ViewTodoActivity;
import com.pelnevia.free.R;

public class AlarmReceiver extends BroadcastReceiver {
	private static final String LOG_TAG = AlarmReceiver.class.getSimpleName();
	public static final Uri TASKS_URI = Uri
			.parse("content://com.agilewombat.appyness/tasks");
	private static final String NOTIFICATION_TAG = AlarmReceiver.class
			.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		long id = ContentUris.parseId(intent.getData());
		Log.i(getClass().getName(), "Alarm went off for " + id);

		TodoDao todoDao = new TodoDao();
		try {
			ToDo todo = todoDao.findById(id);
			// ReminderScheduler.schedule reads this flag and sets no new alarm once the time is
			// past five minutes before the due date.
			todo.setReminderReceived(true);
			todoDao.updateAndSchedule(todo);

			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			Notification notification = new Notification(
					R.drawable.appyness_statusbar, "Reminder: " + todo.getName(),
					System.currentTimeMillis());
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;

			Toast.makeText(context, "Reminder: " + todo.getName(),
					Toast.LENGTH_SHORT).show();

			String title = "Reminder: " + todo.getName();
			java.text.DateFormat dateFormat = DateFormat
					.getDateFormat(context);
			java.text.DateFormat timeFormat = DateFormat
					.getTimeFormat(context);
			String txt = "Task due " + dateFormat.format(todo.getDueDate())
					+ " " + timeFormat.format(todo.getDueDate());

			Intent detailIntent = new Intent(context, ViewTodoActivity.class);
			detailIntent.putExtra("todo", todo);
			detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Using the task id as request code gives each task its own PendingIntent; with flags
			// 0, an existing one with the same code would come back with its old extras.
			notification
					.setLatestEventInfo(
							context,
							title,
							txt,
							PendingIntent.getActivity(context, (int) id,
									detailIntent, 0));
			// Tag plus id identify the notification, so a later alarm for the same task replaces
			// the earlier one.
			notificationManager.notify(NOTIFICATION_TAG, (int) id,
					notification);
		} catch (ObjectNotFoundException e) {
			Log.e(LOG_TAG, "Received alarm for task that no longer exists.");
		}
	}
}
