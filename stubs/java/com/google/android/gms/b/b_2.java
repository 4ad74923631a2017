package com.google.android.gms.b;

/**
 * Stand-in for Google Play services' geofence: a circle on the earth's surface under an id.
 */
public final class b_2 {
    final String id;
    final int transitions;
    final double lat;
    final double lng;
    final float radius;
    final long expiry;

    public b_2(String id, int transitions, double lat, double lng, float radius, long expiry) {
        this.id = id;
        this.transitions = transitions;
        this.lat = lat;
        this.lng = lng;
        this.radius = radius;
        this.expiry = expiry;
    }

    public String getRequestId() {
        return id;
    }

    public float getRadius() {
        return radius;
    }

    public int getTransitions() {
        return transitions;
    }

    /** Whether the point lies inside the circle, by great-circle distance. */
    public boolean contains(double pointLat, double pointLng) {
        float[] distance = new float[1];
        android.location.Location.distanceBetween(lat, lng, pointLat, pointLng, distance);
        return distance[0] <= radius;
    }
}
