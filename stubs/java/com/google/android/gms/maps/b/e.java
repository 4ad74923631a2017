package com.google.android.gms.maps.b;

import android.os.Parcelable;

/**
 * Stand-in for a Google Maps value type (not served by any registry here) that a_2 writes into a
 * Parcel: it holds just the values a_2 reads.
 */
public final class e {
    private final int va;
    private final Parcelable vb;
    private final double vc;
    private final float vd;
    private final int ve;
    private final int vf;
    private final float vg;
    private final boolean vh;

    public e(int va, Parcelable vb, double vc, float vd, int ve, int vf, float vg, boolean vh) {
        this.va = va;
        this.vb = vb;
        this.vc = vc;
        this.vd = vd;
        this.ve = ve;
        this.vf = vf;
        this.vg = vg;
        this.vh = vh;
    }

    public int a() {
        return va;
    }

    public Parcelable b() {
        return vb;
    }

    public double c() {
        return vc;
    }

    public float d() {
        return vd;
    }

    public int e() {
        return ve;
    }

    public int f() {
        return vf;
    }

    public float g() {
        return vg;
    }

    public boolean h() {
        return vh;
    }
}
