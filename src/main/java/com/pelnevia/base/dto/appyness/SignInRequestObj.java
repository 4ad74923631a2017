/*
 * Body that AuthenticationService posts to the signin endpoint: the provider's token and name, a
 * registration id and the app version code.
 */
package com.pelnevia.base.dto.appyness;

public class SignInRequestObj {
	private String authToken;
	/**
	 * No setter exists, so every request sends ANDROID as its channel.
	 */
	private String channel = "ANDROID";
	private String provider;
	private String registrationId;

	/**
	 * Stays 0 unless setVersionCode is called.
	 */
	private int versionCode;

	public String getAuthToken() {
		return authToken;
	}

	public String getChannel() {
		return channel;
	}

	public String getProvider() {
		return provider;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

}
