/*
 * Runs a forced session-token fetch on a background thread. Back on the UI thread, it reports the
 * token or the caught exception to the callback and dismisses the progress dialog that
 * AuthenticationService.signIn showed.
 */
package com.pelnevia.base.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.pelnevia.base.event.SyncEventReceiver;

final class SignInTask extends AsyncTask {
	private AuthenticationService		authService;
	private Context				context;
	private Callback<String>	callback;
	/**
	 * Package-private so DismissRunnable can dismiss it.
	 */
	final ProgressDialog		progressDialog;
	private String				token;
	private Exception			error;
	
	SignInTask(AuthenticationService authService, Context context, Callback<String> callback,
			final ProgressDialog progressDialog) {
		super();
		this.authService = authService;
		this.context = context;
		this.callback = callback;
		this.progressDialog = progressDialog;
	}

	private Boolean signInInBackground() {
		try {
			token = authService.fetchSessionToken(context, true);
		} catch (Exception e) {
			error = e;
			return false;
		}
		return true;
	}

	@Override
	protected final Object doInBackground(Object[] paramsarr) {
		return signInInBackground();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		if (success) {
			callback.onSuccess(token);
			// Only a successful sign-in starts periodic syncing. The dialog stays up one more
			// second before the Handler, created here on the UI thread, dismisses it.
			SyncEventReceiver.scheduleSync(context);

			new Handler().postDelayed(new DismissRunnable(this), 1000);
			
		} else {
			callback.onFailure(error);
			progressDialog.dismiss();
		}
	}
}
