package com.pelnevia.base.service;

/**
 * Wrapper exception for api exceptions
 */
@SuppressWarnings("serial")
public class ApiException extends Exception {

	/**
	 * Construct exception.
	 */
	public ApiException() {
	}

	/**
	 * Construct exception.
	 * @param message is the message to add to the exception
	 */
	public ApiException(String message) {
		super(message);
	}

	/**
	 * Construct exception.
	 * @param throwable is the throwable to add to this exception
	 */
	public ApiException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * Construct exception.
	 * @param message is the message to add to the exception
	 * @param throwable is the throwable to add to this exception
	 */
	public ApiException(String message, Throwable throwable) {
		super(message, throwable);
	}
}
