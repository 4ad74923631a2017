/*
 * Dismisses the given SignInTask's progress dialog when run; SignInTask posts it with a delay.
 */
package com.pelnevia.base.service;

final class DismissRunnable implements Runnable {
	private SignInTask signInTask;
	
	DismissRunnable(SignInTask signInTask) {
		super();
		this.signInTask = signInTask;
	}

	@Override
	public final void run() {
		signInTask.progressDialog.dismiss();
	}
}
