package com.google.android.gms.e;

/**
 * Stand-in for Google Play services' listener of added geofences.
 */
public interface c {
    void a(int statusCode, String[] geofenceIds);
}
