package com.pelnevia.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import com.google.android.gms.e.b_2;
import com.google.android.gms.location.Geofence;
import com.pelnevia.base.database.TodoDao;
import com.pelnevia.base.domain.Location;
import com.pelnevia.base.domain.ToDo;
import com.pelnevia.base.event.AlarmReceiver;
import com.pelnevia.base.event.ProximityAlertService;
import com.pelnevia.base.event.SyncEventReceiver;
import com.pelnevia.base.ui.MainApplication;
import com.pelnevia.base.ui.ViewTodoActivity;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * One minute in milliseconds; due times and the alarm lead are multiples of it.
     */
    private static final long MINUTE = 60000L;

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = Shadows.shadowOf(app);
    private final ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    private final TodoDao dao = new TodoDao();

    @Before
    public void grantLocation() {
        shadowApp.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private ToDo insert(String name, long dueInMinutes, double lat) {
        return dao.insert(todo(name, dueInMinutes, lat));
    }

    /**
     * Builds a task due dueInMinutes from now with both reminders on. lat is reused as the
     * longitude, so each test puts its task at its own point (lat, lat), named after the task.
     */
    private static ToDo todo(String name, long dueInMinutes, double lat) {
        ToDo todo = new ToDo();
        todo.setName(name);
        todo.setDueDate(new Date(System.currentTimeMillis() + dueInMinutes * MINUTE));
        todo.setReminderTime(true);
        Location location = new Location();
        location.setName(name + " place");
        location.setLat(lat);
        location.setLng(lat);
        todo.setLocation(location);
        todo.setReminderLocation(true);
        return todo;
    }

    private static void assertOpensTask(Notification notification, String title, String text, String name) {
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ViewTodoActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(name, ((ToDo) opens.getSerializableExtra("todo")).getName());
    }

    @Test
    public void insertArmsTheAlarmAndTheGeofence() {
        ToDo todo = insert("Dentist", 60, 51.5);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The alarm is set five minutes before the due time: for a task due in 60 minutes,
        // triggerAtTime is the due time minus 300000 ms.
        assertEquals(todo.getDueDate().getTime() - 5 * MINUTE, alarm.triggerAtTime);
        Intent intent = Shadows.shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
        // The intent's data is TASKS_URI with the task id appended, so each task's alarm carries
        // its own id.
        assertEquals(ContentUris.withAppendedId(AlarmReceiver.TASKS_URI, todo.getId()), intent.getData());
        Geofence fence = b_2.getGeofence("ToDo-" + todo.getId());
        assertEquals(1000f, fence.getRadius(), 0);
        assertEquals(1, fence.getTransitionTypes());
    }

    @Test
    public void schedulingRulesThatArmNoReminder() {
        // One task was due 10 minutes ago. The other is marked reminderReceived and is due in 2
        // minutes, so its trigger would also already be 3 minutes past. Neither leaves an alarm.
        insert("Past", -10, 1);
        ToDo received = todo("Received", 2, 2);
        received.setReminderReceived(true);
        dao.insert(received);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        ToDo completed = insert("Completed", 60, 3);
        ToDo hidden = insert("Hidden", 60, 4);
        ToDo placeOff = insert("Place off", 60, 5);
        // Three tasks due in an hour give three alarms, because their intents carry different task
        // URIs and so don't replace one another.
        assertEquals(3, alarms.getScheduledAlarms().size());

        completed.setCompleted(true);
        dao.update(completed);
        hidden.setHidden(true);
        dao.update(hidden);
        placeOff.setReminderLocation(false);
        dao.update(placeOff);

        // Completing or hiding a task drops its alarm. Turning off only the location reminder
        // keeps the time alarm, so one alarm remains and it belongs to placeOff. All three lose
        // their geofences.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(placeOff.getId(), Long.valueOf(ContentUris.parseId(
                Shadows.shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getData())));
        assertNull(b_2.getGeofence("ToDo-" + completed.getId()));
        assertNull(b_2.getGeofence("ToDo-" + hidden.getId()));
        assertNull(b_2.getGeofence("ToDo-" + placeOff.getId()));
    }

    @Test
    public void withoutLocationPermissionTheUserIsAskedToAct() {
        // Denying fine location after the @Before grant makes insert post a "Need help."
        // notification, tagged GeofenceHelper.TAG with the task id as its id.
        shadowApp.denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ToDo todo = insert("Post office", 60, 6);

        Notification help = notifications.getNotification(GeofenceHelper.TAG, todo.getId().intValue());
        assertEquals("Need help.", help.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(help.contentIntent);
    }

    @Test
    public void alarmShowsTheReminderThatOpensTheTask() throws Exception {
        ToDo todo = insert("Dentist", 3, 7);
        // Due in 3 minutes, the alarm time is already past. Firing it directly and idling the main
        // looper runs AlarmReceiver and everything it posts.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();

        // Handling the alarm marks the task reminderReceived and leaves no alarm scheduled.
        assertTrue(dao.findById(todo.getId()).isReminderReceived());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals("Reminder: Dentist", ShadowToast.getTextOfLatestToast());
        // The notification text uses the app's locale date and time formats, joined by a space.
        String due = DateFormat.getDateFormat(app).format(todo.getDueDate()) + " "
                + DateFormat.getTimeFormat(app).format(todo.getDueDate());
        assertOpensTask(notifications.getNotification("AlarmReceiver", todo.getId().intValue()),
                "Reminder: Dentist", "Task due " + due, "Dentist");

        int shown = notifications.size();
        // A broadcast for task id 99, which was never inserted, must show nothing, so the
        // notification count stays the same.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).setData(ContentUris.withAppendedId(AlarmReceiver.TASKS_URI, 99)));
        ShadowLooper.idleMainLooper();
        assertEquals(shown, notifications.size());
    }

    @Test
    public void enteringAFenceShowsTheProximityAlert() {
        ToDo todo = insert("Library", 60, 40.0);
        // Clears the started-service list so only services caused by the location changes below
        // are seen.
        shadowApp.clearStartedServices();

        // 0.05 degrees of latitude is about 5.5 km, outside the 1000 m fence at (40, 40), so no
        // service starts. 0.005 degrees is about 560 m, inside the fence, so one does.
        b_2.setDeviceLocation(40.05, 40.0);
        assertNull(shadowApp.getNextStartedService());
        b_2.setDeviceLocation(40.005, 40.0);
        Intent started = shadowApp.getNextStartedService();
        // The started intent is run through ProximityAlertService synchronously, as the system
        // would deliver it.
        Robolectric.buildIntentService(ProximityAlertService.class, started).create().handleIntent();

        assertOpensTask(notifications.getNotification("ProximityAlertService", todo.getId().intValue()),
                "Proximity Alert: Library", "Library place is nearby", "Library");
    }

    @Test
    public void bootRearmsRemindersAndTheSyncWhenSignedIn() {
        ContentValues visible = new ContentValues();
        visible.put("title", "Visible");
        visible.put("due_date", System.currentTimeMillis() + 60 * MINUTE);
        visible.put("reminder_time", 1);
        visible.put("hidden", 0);
        MainApplication.database.getWritableDatabase().insert("TODO", null, visible);
        visible.put("hidden", 1);
        MainApplication.database.getWritableDatabase().insert("TODO", null, visible);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // The boot broadcast arms a reminder for the visible row only, giving exactly one alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmReceiver.class.getName(),
                Shadows.shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        // A session token in the AuthenticationService_Preferences file makes the next boot arm
        // the sync alarm as well.
        app.getSharedPreferences("AuthenticationService_Preferences", Context.MODE_PRIVATE).edit()
                .putString("Session_Token", "token").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // The count is two, not three: the task reminder is set again rather than added twice, and
        // the alarm at index 0 targets SyncEventReceiver.
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(SyncEventReceiver.class.getName(), Shadows.shadowOf(alarms.getScheduledAlarms().get(0).operation)
                .getSavedIntent().getComponent().getClassName());
    }
}
