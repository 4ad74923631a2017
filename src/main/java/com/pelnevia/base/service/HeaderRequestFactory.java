package com.pelnevia.base.service;

import java.net.HttpURLConnection;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * 
 * Creates {@link HttpURLConnection} connection for accessing Appyness server.
 * 
 */
public final class HeaderRequestFactory extends SimpleClientHttpRequestFactory {
	/**
	 * User token, obtained from authentication service.
	 */
	private final String authToken;

	public HeaderRequestFactory(String authToken) {
		this.authToken = authToken;
	}

	/**
	 * Adds the user token header to the request.
	 */
	@Override
	protected final void prepareConnection(HttpURLConnection connection,
			String httpMethod) {
		// Every request made through this factory carries the session token in this header.
		connection.setRequestProperty("X-User-Token", authToken);
	}
}
