package com.google.android.gms.d;

import android.os.RemoteException;

/**
 * Stand-in for Google Maps' bitmap descriptor factory, which lives in the maps service on a
 * device: a(hue) gives the handle of a default marker of that hue.
 */
public interface av {

    Object a(float hue) throws RemoteException;
}
