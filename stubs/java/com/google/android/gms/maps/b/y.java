package com.google.android.gms.maps.b;

import android.os.Parcelable;

/**
 * Stand-in for a Google Maps value type (not served by any registry here) that a_2 writes into a
 * Parcel: it holds just the values a_2 reads.
 */
public final class y {
    private final int va;
    public final Parcelable b;
    public final Parcelable c;
    public final Parcelable d;
    public final Parcelable e;
    public final Parcelable f;

    public y(int va, Parcelable b, Parcelable c, Parcelable d, Parcelable e, Parcelable f) {
        this.va = va;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    public int a() {
        return va;
    }
}
