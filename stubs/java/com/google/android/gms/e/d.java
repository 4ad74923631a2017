package com.google.android.gms.e;

import android.app.PendingIntent;

/**
 * Stand-in for Google Play services' listener of removed geofences, by PendingIntent or by ids.
 */
public interface d {
    void a(int statusCode, PendingIntent pendingIntent);

    void b(int statusCode, String[] geofenceIds);
}
