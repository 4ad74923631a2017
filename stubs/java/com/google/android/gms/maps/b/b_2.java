package com.google.android.gms.maps.b;

import android.os.Parcelable;

/**
 * Stand-in for a Google Maps value type (not served by any registry here) that a_2 writes into a
 * Parcel: it holds just the values a_2 reads.
 */
public final class b_2 {
    private final int va;
    public final Parcelable b;
    public final double c;
    public final float d_3;
    public final boolean e;

    public b_2(int va, Parcelable b, double c, float d_3, boolean e) {
        this.va = va;
        this.b = b;
        this.c = c;
        this.d_3 = d_3;
        this.e = e;
    }

    public int a() {
        return va;
    }
}
