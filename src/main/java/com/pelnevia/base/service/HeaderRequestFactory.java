package com.pelnevia.base.service;

import java.io.IOException;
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
	 * Adds the user token header to the request, after the base setup of method and flags.
	 */
	@Override
	protected final void prepareConnection(HttpURLConnection connection,
			String httpMethod) throws IOException {
		super.prepareConnection(connection, httpMethod);
		// Every request made through this factory carries the session token in this header.
		connection.setRequestProperty("X-User-Token", authToken);
	}
}
