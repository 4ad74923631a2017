package com.pelnevia.base.service;

import android.content.Context;

import com.facebook.Session;
import com.google.android.gms.a.a_2;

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
	public String getAuthToken(Context context) throws a_2 {
		Session session = Session.openActiveSessionFromCache(context);
		// A cached session that is not open gives no token, so a_2 is thrown.
		if (!session.isOpened()) {
			throw new a_2("Unable to get authtoken");
		}
		return session.getAccessToken();
	}

}
