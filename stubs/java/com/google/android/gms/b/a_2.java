package com.google.android.gms.b;

import android.app.PendingIntent;

/**
 * Stand-in for Google Play services' connection result: why the location client could not
 * connect, and the PendingIntent that lets the user resolve it.
 */
public final class a_2 {
    private final PendingIntent resolution;

    public a_2(PendingIntent resolution) {
        this.resolution = resolution;
    }

    /** True when the user can act to resolve the failure. */
    public boolean a() {
        return resolution != null;
    }

    public PendingIntent c() {
        return resolution;
    }
}
