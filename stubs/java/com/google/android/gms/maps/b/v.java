package com.google.android.gms.maps.b;

import android.os.IBinder;

/**
 * Stand-in for a Google Maps value type (not served by any registry here) that a_2 writes into a
 * Parcel: it holds just the values a_2 reads.
 */
public final class v {
    private final int va;
    private final IBinder vb;
    private final float vd;
    private final boolean vc;

    public v(int va, IBinder vb, float vd, boolean vc) {
        this.va = va;
        this.vb = vb;
        this.vd = vd;
        this.vc = vc;
    }

    public int a() {
        return va;
    }

    public IBinder b() {
        return vb;
    }

    public float d() {
        return vd;
    }

    public boolean c() {
        return vc;
    }
}
