/*
 * Turns every failure the code meets (no account, a cancelled request, an authenticator error, a
 * null token) into a GoogleAuthException, so callers handle one checked type besides the
 * IOException the blocking token call passes through. It must run off the main thread, because the
 * token call blocks.
 */
package com.pelnevia.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import com.pelnevia.base.service.AuthProvider;
import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

/**
 * Gets the sign-in token of the device's first Google account for the Google+ sign-in scope. Its
 * stored provider name is "google".
 */
public class GooglePlusAuthProvider implements AuthProvider {
	private static final String ACCOUNT_TYPE = "com.google";
	private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/plus.login";

	@Override
	public String getProviderName() {
		return "google";
	}

	@Override
	public String getAuthToken(Context context) throws GoogleAuthException, IOException {
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
		if (accounts.length == 0) {
			throw new GoogleAuthException("No Google account on this device.");
		}
		String token;
		try {
			// blockingGetAuthToken may not run on the main thread. With notifyAuthFailure set to
			// true, it posts a notification and returns null when the user must sign in or
			// consent, instead of prompting.
			token = accountManager.blockingGetAuthToken(accounts[0], SCOPE, true);
		} catch (OperationCanceledException e) {
			throw new GoogleAuthException("Getting the auth token was cancelled.");
		} catch (AuthenticatorException e) {
			throw new GoogleAuthException("Authenticator failed: " + e.getMessage());
		}
		// That null case becomes an exception naming the account that was asked.
		if (token == null) {
			throw new GoogleAuthException("No auth token for " + accounts[0].name + ".");
		}
		return token;
	}
}
