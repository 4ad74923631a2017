package com.google.android.gms.b;

/**
 * Stand-in for Google Play services' connection-failed listener.
 */
public interface d {
    void a(a_2 result);
}
