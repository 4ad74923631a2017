package com.google.android.gms.maps;

import android.os.Parcelable;

/**
 * Stand-in for a Google Maps value type (not served by any registry here) that a_2 writes into a
 * Parcel: it holds just the values a_2 reads.
 */
public final class g {
    private final int va;
    private final byte vb;
    private final byte vc;
    private final int vj;
    private final Parcelable vk;
    private final byte vd;
    private final byte ve;
    private final byte vf;
    private final byte vg;
    private final byte vh;
    private final byte vi;

    public g(int va, byte vb, byte vc, int vj, Parcelable vk, byte vd, byte ve, byte vf, byte vg, byte vh, byte vi) {
        this.va = va;
        this.vb = vb;
        this.vc = vc;
        this.vj = vj;
        this.vk = vk;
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

    public byte b() {
        return vb;
    }

    public byte c() {
        return vc;
    }

    public int j() {
        return vj;
    }

    public Parcelable k() {
        return vk;
    }

    public byte d() {
        return vd;
    }

    public byte e() {
        return ve;
    }

    public byte f() {
        return vf;
    }

    public byte g() {
        return vg;
    }

    public byte h() {
        return vh;
    }

    public byte i() {
        return vi;
    }
}
