package com.pelnevia.base.service;

/**
 * Wrapper exception for api exceptions
 */
@SuppressWarnings("serial")
public final class UnauthorizedException extends ApiException {

    /**
     * Construct exception.
     */
    public UnauthorizedException() {
    }

    /**
     * Construct exception.
     * 
     * @param message is the message to add to the exception
     */
    public UnauthorizedException(String message) {
        super(message);
    }
}
