/*
 * When its broadcast arrives, re-arms the reminders of every visible task and the periodic sync
 * alarm, the latter only while signed in.
 */
package com.pelnevia.base.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnevia.base.service.ReminderScheduler;

public class BootupReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ReminderScheduler.scheduleAll(context);
		SyncEventReceiver.scheduleSync(context);
	}

}
