package com.google.android.gms.e;

import com.google.android.gms.b.b_2;

/**
 * Stand-in for Google Play services' geofence builder.
 */
public final class a_2 {
    private String id;
    private int transitions;
    private double lat;
    private double lng;
    private float radius;
    private long expiry;

    public a_2 a(String requestId) {
        this.id = requestId;
        return this;
    }

    public a_2 a(int transitionTypes) {
        this.transitions = transitionTypes;
        return this;
    }

    public a_2 a(double latitude, double longitude, float radiusMeters) {
        this.lat = latitude;
        this.lng = longitude;
        this.radius = radiusMeters;
        return this;
    }

    public a_2 a(long expirationMillis) {
        this.expiry = expirationMillis;
        return this;
    }

    public b_2 a() {
        return new b_2(id, transitions, lat, lng, radius, expiry);
    }
}
