package com.google.android.gms.b;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' connection-failed listener.
 */
public interface d {
    void a(ConnectionResult result);
}
