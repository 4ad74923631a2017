package com.google.android.gms.maps.b;

import android.os.Parcelable;
import java.util.List;

/**
 * Stand-in for a Google Maps value type (not served by any registry here) that a_2 writes into a
 * Parcel: it holds just the values a_2 reads.
 */
public final class r {
    private final int va;
    private final List<Parcelable> vb;
    private final float vc;
    private final int vd;
    private final float ve;
    private final boolean vf;
    private final boolean vg;

    public r(int va, List<Parcelable> vb, float vc, int vd, float ve, boolean vf, boolean vg) {
        this.va = va;
        this.vb = vb;
        this.vc = vc;
        this.vd = vd;
        this.ve = ve;
        this.vf = vf;
        this.vg = vg;
    }

    public int a() {
        return va;
    }

    public List<Parcelable> b() {
        return vb;
    }

    public float c() {
        return vc;
    }

    public int d() {
        return vd;
    }

    public float e() {
        return ve;
    }

    public boolean f() {
        return vf;
    }

    public boolean g() {
        return vg;
    }
}
