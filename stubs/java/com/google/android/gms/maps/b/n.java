package com.google.android.gms.maps.b;

import android.os.IBinder;
import android.os.Parcelable;

/**
 * Stand-in for a Google Maps value type (not served by any registry here) that a_2 writes into a
 * Parcel: it holds just the values a_2 reads.
 */
public final class n {
    private final int va;
    private final Parcelable vc;
    private final String vd;
    private final String ve;
    private final IBinder vb;
    private final float vf;
    private final float vg;
    private final boolean vh;
    private final boolean vi;

    public n(int va, Parcelable vc, String vd, String ve, IBinder vb, float vf, float vg, boolean vh, boolean vi) {
        this.va = va;
        this.vc = vc;
        this.vd = vd;
        this.ve = ve;
        this.vb = vb;
        this.vf = vf;
        this.vg = vg;
        this.vh = vh;
        this.vi = vi;
    }

    public int a() {
        return va;
    }

    public Parcelable c() {
        return vc;
    }

    public String d() {
        return vd;
    }

    public String e() {
        return ve;
    }

    public IBinder b() {
        return vb;
    }

    public float f() {
        return vf;
    }

    public float g() {
        return vg;
    }

    public boolean h() {
        return vh;
    }

    public boolean i() {
        return vi;
    }
}
