/*
 * Final ApiException subtype; both constructors pass straight through to ApiException.
 */
package com.pelnevia.base.service;

/**
 * Signals backend authentication problems.
 * 
 */
public final class AuthenticationException extends ApiException {

	public AuthenticationException() {
		super();
	}

	public AuthenticationException(String detailMessage) {
		super(detailMessage);
	}
}
