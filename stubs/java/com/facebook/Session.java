package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's session (a sign-in service no registry here serves). No session
 * is open unless a token has been put in its cache first, as the SDK's own login would do.
 */
public final class Session {
    private static String cachedToken;

    private final String accessToken;

    private Session(String accessToken) {
        this.accessToken = accessToken;
    }

    /** Puts the token of a finished login in the cache; null empties it. */
    public static synchronized void saveTokenToCache(String accessToken) {
        cachedToken = accessToken;
    }

    public static synchronized Session openActiveSessionFromCache(Context context) {
        return new Session(cachedToken);
    }

    public boolean isOpened() {
        return accessToken != null;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
