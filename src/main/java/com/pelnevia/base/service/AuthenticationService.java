/*
 * Keeps sign-in state in one private SharedPreferences file: the chosen provider name, the server
 * session token and a first-run flag. saveProvider stores the provider name and findProvider
 * matches it back against the provider list. fetchSessionToken posts that provider's token to the
 * server's signin endpoint to get a session token. signIn runs that exchange off the UI thread
 * through SignInTask, behind a progress dialog. One shared instance exists, and its lock lets only
 * one token fetch run at a time.
 */
package com.pelnevia.base.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelnevia.auth.GooglePlusAuthProvider;
import com.pelnevia.base.database.Logger;
import com.pelnevia.base.dto.appyness.SignInRequestObj;
import com.pelnevia.base.dto.appyness.SignInResponseObj;
import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

public final class AuthenticationService {
	private static AuthenticationService instance = new AuthenticationService();
	/**
	 * findProvider returns the first entry whose getProviderName equals the stored name.
	 */
	private final AuthProvider[] PROVIDERS = new AuthProvider[] { new GooglePlusAuthProvider(),
			new FacebookAuthProvider() };
	private final Logger errorReporter = Logger.forClass(this);
	/**
	 * Used to synchronize on, so only one task is running at a time.
	 */
	private final Object lock = new Object();

	private AuthenticationService() {
	}

	public static AuthenticationService getInstance() {
		return instance;
	}

	/**
	 * Returns null when no provider in the list matches the stored name.
	 */
	private AuthProvider findProvider(Context context) {
		AuthProvider result = null;
		SharedPreferences sPrefs = context.getSharedPreferences(
				AuthenticationService.class.getSimpleName() + "_Preferences",
				Context.MODE_PRIVATE);
		String name = sPrefs.getString("PROVIDER", "");
		if (!android.support.v4.a.a_2.isEmpty(name)) {
			for (AuthProvider provider : PROVIDERS) {
				if (name.equals(provider.getProviderName())) {
					result = provider;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the stored session token unless it is missing or forceRefresh is set. Otherwise it
	 * posts the provider token and the app version code to signin and stores the session token
	 * from the response. A second caller waits on lock until the first finishes.
	 */
	public final String fetchSessionToken(Context context, boolean forceRefresh)
			throws GoogleAuthException, IOException, ApiException {
		synchronized (lock) {
			SharedPreferences sPrefs = context.getSharedPreferences(
					AuthenticationService.class.getSimpleName()
							+ "_Preferences", Context.MODE_PRIVATE);
			String sessionToken = sPrefs.getString("Session_Token", "");
			if (android.support.v4.a.a_2.isEmpty(sessionToken) || forceRefresh) {
				try {
					AuthProvider provider = findProvider(context);

					// and do api call to get service auth token
					SignInRequestObj request = new SignInRequestObj();
					request.setAuthToken(provider.getAuthToken(context));
					request.setProvider(provider.getProviderName());
					
					request.setRegistrationId("");
					try {
						PackageInfo info = context.getPackageManager()
								.getPackageInfo(context.getPackageName(), 0);
						// On lookup failure the error is logged and the version code stays 0.
						request.setVersionCode(info.versionCode);
					} catch (PackageManager.NameNotFoundException e) {
						errorReporter.error("Unable to get version number", e);
					}

					RestClient client = new RestClient(
							context, android.support.v4.a.a_2.getAppBaseUrl(context)
									+ "signin", false);

					SignInResponseObj response = client.post(request,
							SignInResponseObj.class);

					sessionToken = response.getSessionToken();

				} catch(Throwable t){
					Editor ed = sPrefs.edit();
					ed.putString("Session_Token", null);
					ed.commit();
					throw t;
				}
				Editor ed = sPrefs.edit();
				ed.putString("Session_Token", sessionToken);
				ed.commit();
				
			}
			return sessionToken;
		}
	}

	public final void saveProvider(Context context, AuthProvider provider) {
		SharedPreferences sPrefs = context.getSharedPreferences(
				AuthenticationService.class.getSimpleName() + "_Preferences",
				Context.MODE_PRIVATE);
		Editor ed = sPrefs.edit();
		ed.putString("PROVIDER", provider.getProviderName());
		ed.commit();
	}

	/**
	 * The dialog cannot be cancelled and is dismissed by SignInTask, so context must be able to
	 * show a dialog, such as an Activity.
	 */
	public final void signIn(Context context, Callback<String> callback) {
		final ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Signing in...");
		progressDialog.setCancelable(false); // The user can't cancel the dialog
		progressDialog.show();

		SignInTask signInTask = new SignInTask(this, context, callback,
				progressDialog);
		signInTask.execute();
	}

	public boolean isSignedIn(Context context) {
		SharedPreferences sPrefs = context.getSharedPreferences(
				AuthenticationService.class.getSimpleName() + "_Preferences",
				Context.MODE_PRIVATE);
		String sessionToken = sPrefs.getString("Session_Token", "");
		return !android.support.v4.a.a_2.isEmpty(sessionToken);
	}

	/**
	 * Stores the inverse of b: passing true saves First_Run as false, so isFirstRun then returns
	 * false.
	 */
	public void setFirstRunDone(Context context, boolean b) {
		SharedPreferences sPrefs = context.getSharedPreferences(
				AuthenticationService.class.getSimpleName() + "_Preferences",
				Context.MODE_PRIVATE);
		Editor ed = sPrefs.edit();
		ed.putBoolean("First_Run", !b);
		ed.commit();
	}

	public boolean hasProvider(Context context) {
		return findProvider(context) != null;
	}

	public boolean isFirstRun(Context context) {
		SharedPreferences sPrefs = context.getSharedPreferences(
				AuthenticationService.class.getSimpleName() + "_Preferences",
				Context.MODE_PRIVATE);
		// True until setFirstRunDone has written the key.
		return sPrefs.getBoolean("First_Run", true);
	}
}
