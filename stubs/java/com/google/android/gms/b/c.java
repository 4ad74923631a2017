package com.google.android.gms.b;

/**
 * Stand-in for Google Play services' connection callbacks: a() once connected, b() once
 * disconnected.
 */
public interface c {
    void a();

    void b();
}
