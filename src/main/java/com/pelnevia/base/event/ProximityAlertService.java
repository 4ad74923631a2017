/*
 * Runs when a task's location alert arrives, handling each intent on the IntentService worker
 * thread. It loads the task by the id at the end of the intent's data URI. It then posts a toast
 * and a notification naming the task's location that opens ViewTodoActivity. Unlike AlarmReceiver,
 * it neither changes nor saves the task. A missing task only logs an error.
 */
package com.pelnevia.base.event;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.pelnevia.base.database.ObjectNotFoundException;
import com.pelnevia.base.database.TodoDao;
import com.pelnevia.base.domain.ToDo;
import com.pelnevia.base.ui.ViewTodoActivity;
import com.pelnevia.free.R;

public class ProximityAlertService extends IntentService {
	private static final String LOG_TAG = ProximityAlertService.class
			.getSimpleName();
	public static final Uri TASKS_URI = Uri
			.parse("content://com.agilewombat.appyness/tasks");
	private static final String NOTIFICATION_TAG = ProximityAlertService.class
			.getSimpleName();

	public ProximityAlertService() {
		// The name passed to IntentService names its worker thread.
		super(NOTIFICATION_TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		long id = ContentUris.parseId(intent.getData());
		Log.i(getClass().getName(), "Location Alarm went off for " + id);

		TodoDao todoDao = new TodoDao();
		try {
			ToDo todo = todoDao.findById(id);

			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			Notification notification = new Notification(
					R.drawable.appyness_statusbar, "Proximity Alert: " + todo.getName(),
					System.currentTimeMillis());
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;

			Toast.makeText(this, "Proximity Alert: " + todo.getName(),
					Toast.LENGTH_SHORT).show();

			String title = "Proximity Alert: " + todo.getName();
			String txt = todo.getLocation().getName() + " is nearby";

			Intent detailIntent = new Intent(this, ViewTodoActivity.class);
			detailIntent.putExtra("todo", todo);
			detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			notification.setLatestEventInfo(this, title, txt,
					PendingIntent.getActivity(this, (int) id, detailIntent, 0));
			// Tag and id identify the notification, so a repeated alert for a task replaces the
			// earlier one. The tag differs from AlarmReceiver's, so the two reminder kinds for one
			// task don't replace each other.
			notificationManager.notify(NOTIFICATION_TAG, (int) id,
					notification);
		} catch (ObjectNotFoundException e) {
			Log.e(LOG_TAG, "Received alarm for task that no longer exists.");
		}
		
	}
}
