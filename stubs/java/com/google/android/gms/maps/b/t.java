package com.google.android.gms.maps.b;

/**
 * Stand-in for a Google Maps value type (not served by any registry here) that a_2 writes into a
 * Parcel: it holds just the values a_2 reads.
 */
public final class t {
    private final int va;
    public final int b;
    public final int c;
    public final byte[] d;

    public t(int va, int b, int c, byte[] d) {
        this.va = va;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public int a() {
        return va;
    }
}
