package com.google.android.gms.maps.b;

import android.os.Parcelable;

/**
 * Stand-in for a Google Maps value type (not served by any registry here) that a_2 writes into a
 * Parcel: it holds just the values a_2 reads.
 */
public final class j {
    private final int va;
    public final Parcelable b;
    public final Parcelable c;

    public j(int va, Parcelable b, Parcelable c) {
        this.va = va;
        this.b = b;
        this.c = c;
    }

    public int a() {
        return va;
    }
}
