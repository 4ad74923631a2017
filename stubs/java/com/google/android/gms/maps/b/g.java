package com.google.android.gms.maps.b;

import android.os.Parcelable;

/**
 * Stand-in for a Google Maps value type (not served by any registry here) that a_2 writes into a
 * Parcel: it holds just the values a_2 reads.
 */
public final class g {
    private final int vb;
    private final String va;
    private final Parcelable vc;
    private final float vd;
    private final float ve;
    private final Parcelable vf;
    private final boolean vg;
    private final boolean vh;
    private final float vl;
    private final float vi;
    private final float vj;
    private final float vk;

    public g(int vb, String va, Parcelable vc, float vd, float ve, Parcelable vf, boolean vg, boolean vh, float vl, float vi, float vj, float vk) {
        this.vb = vb;
        this.va = va;
        this.vc = vc;
        this.vd = vd;
        this.ve = ve;
        this.vf = vf;
        this.vg = vg;
        this.vh = vh;
        this.vl = vl;
        this.vi = vi;
        this.vj = vj;
        this.vk = vk;
    }

    public int b() {
        return vb;
    }

    public String a() {
        return va;
    }

    public Parcelable c() {
        return vc;
    }

    public float d() {
        return vd;
    }

    public float e() {
        return ve;
    }

    public Parcelable f() {
        return vf;
    }

    public boolean g() {
        return vg;
    }

    public boolean h() {
        return vh;
    }

    public float l() {
        return vl;
    }

    public float i() {
        return vi;
    }

    public float j() {
        return vj;
    }

    public float k() {
        return vk;
    }
}
