package com.pelnevia.base.service;

import android.content.Context;

import com.facebook.Session;
import com.google.android.gms.auth.GoogleAuthException;

/**
 * Gets the sign-in token from the cached session. Its stored provider name is "facebook".
 */
public class FacebookAuthProvider implements AuthProvider {

	public FacebookAuthProvider() {
		super();
	}

	@Override
	public String getProviderName() {
		return "facebook";
	}

	@Override
	public String getAuthToken(Context context) throws GoogleAuthException {
		Session session = Session.openActiveSessionFromCache(context);
		// A cached session that is not open gives no token, so GoogleAuthException is thrown.
		if (!session.isOpened()) {
			throw new GoogleAuthException("Unable to get authtoken");
		}
		return session.getAccessToken();
	}

}
