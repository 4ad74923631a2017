package com.google.android.gms.maps.b;

/**
 * Stand-in for Google Maps' marker icon descriptor: it wraps the handle that the bitmap
 * descriptor factory gave.
 */
public final class a_2 {
    private final Object handle;

    public a_2(Object handle) {
        this.handle = handle;
    }
}
