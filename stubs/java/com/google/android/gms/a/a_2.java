package com.google.android.gms.a;

/**
 * Stand-in for Google Play services' checked auth exception (not served by any registry here):
 * thrown when no account or token can be had for signing in.
 */
public class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }
}
