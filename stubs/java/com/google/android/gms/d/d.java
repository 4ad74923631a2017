package com.google.android.gms.d;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Google Play services' unchecked parse exception: a safe-parcel read that finds a
 * bad header or size, or a remote factory call that failed.
 */
public class d extends RuntimeException {

    public d(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }

    public d(RemoteException cause) {
        super(cause);
    }
}
