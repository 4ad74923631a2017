/*
 * Adds or removes one proximity geofence for a task through the Play services location client.
 * start stores the task id, location and mode in fields and then calls locationClient.b(). The
 * no-argument a(), whose log line reports a connection, later reads those fields to build the add
 * or remove request, so one instance serves one request and start must run first. Each result
 * callback logs its status and calls locationClient.c(), and a(ConnectionResult) posts a
 * notification when the failure carries a resolution.
 */
package com.pelnevia.base.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.pelnevia.base.domain.Location;
import com.pelnevia.base.event.ProximityAlertService;
import com.pelnevia.base.ui.MainApplication;
import com.pelnevia.free.R;

import java.util.Arrays;

/**
 * Initiate an add or removal of a geofence.  Basically plumbing for Android service Geofencing API.
 */
final class LocationGeofenceClient implements com.google.android.gms.b.c, com.google.android.gms.b.d,
        com.google.android.gms.e.c, com.google.android.gms.e.d {

    private com.google.android.gms.e.b_2 locationClient;
    private long taskId;
    /**
     * Read only when mode is 1; removals leave it null, as GeofenceHelper passes null there.
     */
    private Location location;
    /**
     * A value of 1 selects the add branch in a(); every other value, including the 2 that
     * GeofenceHelper passes, selects removal.
     */
    private int mode;

    /**
     * Instantiates a new geofence client using the application context.
     */
    LocationGeofenceClient() {
        locationClient = new com.google.android.gms.e.b_2(MainApplication.appContext, this, this);
    }

    /**
     * Either registers or removes a geofence.
     * 
     * @param taskId is the identifier for which task to add or remove
     * @param mode tells whether to add or remove the alarm: 1 adds it, any other value removes it.
     */
    public void start(long taskId, Location location, int mode) {
        this.taskId = taskId;
        this.location = location;
        this.mode = mode;
        locationClient.b();
    }

    @Override
    public final void a() {
        Log.i(GeofenceHelper.TAG, "Connected location client");
        String taskIdString = "ToDo-" + taskId;
        if (mode == 1) {

            // The radius is 1000 metres around the stored location, which must be non-null here or
            // getLat() throws a NullPointerException.
            Geofence geofence = new Geofence.Builder().setRequestId(taskIdString)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                    .setCircularRegion(location.getLat(), location.getLng(), 1000.0F)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE).build();

            Intent intent = new Intent(MainApplication.appContext, ProximityAlertService.class);
            // Appending the task id makes each task's intent data distinct, so with request code 0
            // and FLAG_UPDATE_CURRENT, PendingIntents for different tasks stay separate, while a
            // repeat for the same task updates the existing one.
            intent.setData(ContentUris.withAppendedId(ProximityAlertService.TASKS_URI, taskId));

            PendingIntent broadcastIntent = PendingIntent.getService(MainApplication.appContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            locationClient.a(java.util.Collections.singletonList(geofence), broadcastIntent, this);
        } else {
            // Removal needs only the request id; the location field is not read on this path.
            locationClient.a(java.util.Collections.singletonList(taskIdString), this);
        }
    }

    @Override
    public void a(int statusCode, PendingIntent pendingIntent) {
        // Logs the outcome of a removal keyed by PendingIntent, then calls locationClient.c() as
        // the other result callbacks do.
        Log.i(GeofenceHelper.TAG, "Remove Geofences Result =" + statusCode + "," + pendingIntent.toString());
        locationClient.c();
    }

    @Override
    public void a(int statusCode, String[] geofenceIds) {
        // A failed add only changes the log level; nothing is retried, and c() is still called
        // below.
        if (statusCode == GeofenceStatusCodes.SUCCESS) {
            Log.i(GeofenceHelper.TAG, "Successful add Geofences result =" + statusCode + "," + Arrays.toString(geofenceIds));
        } else {
            Log.e(GeofenceHelper.TAG, "Unsuccessful add geofence " + statusCode + "," + Arrays.toString(geofenceIds));
        }
        locationClient.c();
    }

    @Override
    public void a(com.google.android.gms.common.ConnectionResult result) {
        Log.e(getClass().getName(), "Unable to connect to location service.");
        // The user is notified only when result.hasResolution() holds; result.getResolution() supplies
        // the tap intent.
        if (result.hasResolution()) {

            NotificationManager notificationManager = (NotificationManager) MainApplication.appContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification(R.drawable.appyness_statusbar,
                    "Require user action to determine location.", System.currentTimeMillis());
            // FLAG_AUTO_CANCEL clears the notification once it is tapped, and sound and vibration
            // are OR-ed into whatever defaults are already set.
            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.setLatestEventInfo(MainApplication.appContext, "Need help.",
                    "Can't determine location for reminders", result.getResolution());
            // The tag and id let a later failure for the same task replace this notification
            // instead of adding another; the id is the task id narrowed to int, so 4294967297
            // becomes 1.
            notificationManager.notify(GeofenceHelper.TAG, (int) taskId, notification);
        }

    }

    @Override
    public void b() {
        // Only logs; no fields are reset, so a second start on this instance overwrites them.
        Log.i(GeofenceHelper.TAG, "Disconnected from location client");
    }

    @Override
    public void b(int statusCode, String[] geofenceIds) {
        Log.i(GeofenceHelper.TAG, "Remove Geofences Result =" + statusCode + "," + Arrays.toString(geofenceIds));
        locationClient.c();
    }
}
