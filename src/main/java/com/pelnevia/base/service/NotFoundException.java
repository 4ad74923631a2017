package com.pelnevia.base.service;

/**
 * Wrapper exception for api exceptions
 */
@SuppressWarnings("serial")
public final class NotFoundException extends ApiException {

    /**
     * Construct exception.
     */
    public NotFoundException() {
    }

    /**
     * Construct exception.
     * 
     * @param message is the message to add to the exception
     */
    public NotFoundException(String message) {
        super(message);
    }
}
