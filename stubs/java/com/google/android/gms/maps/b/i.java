package com.google.android.gms.maps.b;

/**
 * Stand-in for a Google Maps value type (not served by any registry here) that a_2 writes into a
 * Parcel: it holds just the values a_2 reads.
 */
public final class i {
    private final int va;
    public final short b;
    public final long c;

    public i(int va, short b, long c) {
        this.va = va;
        this.b = b;
        this.c = c;
    }

    public int a() {
        return va;
    }
}
