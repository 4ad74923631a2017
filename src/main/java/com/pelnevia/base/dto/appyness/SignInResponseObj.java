package com.pelnevia.base.dto.appyness;

/**
 * Response body of the sign-in call.
 */
public class SignInResponseObj {
	private String sessionToken;

	public String getSessionToken() {
		return sessionToken;
	}
}
