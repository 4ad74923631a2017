package com.pelnevia.base.service;

import android.content.Context;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

/**
 * Defines interface to be implemented by user login services (such as
 * Facebook/Google Identity)
 * 
 * 
 */
public interface AuthProvider {
	/**
	 * This name is stored in preferences and matched against PROVIDERS.
	 */
	public String getProviderName();

	public String getAuthToken(Context context) throws GoogleAuthException, IOException;
}
