package com.google.android.gms.maps.b;

import android.os.Parcelable;
import java.util.List;

/**
 * Stand-in for a Google Maps value type (not served by any registry here) that a_2 writes into a
 * Parcel: it holds just the values a_2 reads.
 */
public final class p {
    private final int va;
    private final List<Parcelable> vc;
    private final List vb;
    private final float vd;
    private final int ve;
    private final int vf;
    private final float vg;
    private final boolean vh;
    private final boolean vi;

    public p(int va, List<Parcelable> vc, List vb, float vd, int ve, int vf, float vg, boolean vh, boolean vi) {
        this.va = va;
        this.vc = vc;
        this.vb = vb;
        this.vd = vd;
        this.ve = ve;
        this.vf = vf;
        this.vg = vg;
        this.vh = vh;
        this.vi = vi;
    }

    public int a() {
        return va;
    }

    public List<Parcelable> c() {
        return vc;
    }

    public List b() {
        return vb;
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

    public boolean i() {
        return vi;
    }
}
