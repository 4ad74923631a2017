/*
 * Starts the reference-data and task-update sync services each time its broadcast arrives;
 * scheduleSync sets the repeating alarm that sends that broadcast.
 */
package com.pelnevia.base.event;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnevia.base.goals.GoalCalculator;
import com.pelnevia.base.service.AuthenticationService;
import com.pelnevia.base.sync.ReferenceDataSyncService;
import com.pelnevia.base.sync.TaskUpdateSyncService;

public class SyncEventReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, ReferenceDataSyncService.class));
		context.startService(new Intent(context, TaskUpdateSyncService.class));
	}

	public static void scheduleSync(Context context) {
		AuthenticationService auth = AuthenticationService.getInstance();
		// No alarm is set while signed out; BootupReceiver and SignInTask call this again.
		if (auth.isSignedIn(context)){
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			Intent syncIntent = new Intent(context, SyncEventReceiver.class);
			PendingIntent pendingSyncIntent = PendingIntent.getBroadcast(
					context, 0, syncIntent, 0);
			// Trigger time 0 on the elapsed clock has already passed, so the first sync comes
			// soon. The same intent and request code are used each time, so a new call replaces
			// the earlier alarm.
			am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, GoalCalculator.getInstance().getInterval(), pendingSyncIntent);
		}
		
	}
}
