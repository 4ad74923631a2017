package com.flurry.android;

import android.util.Log;

/**
 * Stand-in for the Flurry analytics agent (not served by any registry here): error reports go to
 * the device log.
 */
public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    public static void onError(String errorId, String message, String errorClass) {
        Log.e(TAG, errorId + ": " + message + " (" + errorClass + ")");
    }

    public static void onError(String errorId, String message, Throwable exception) {
        Log.e(TAG, errorId + ": " + message, exception);
    }
}
