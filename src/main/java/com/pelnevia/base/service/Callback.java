package com.pelnevia.base.service;

/**
 * Callback used for sending response back to calling activity.
 * 
 * @param <T> is the type of response to expect
 */
public interface Callback<T> {

    /**
     * Called when request returns with success.
     * 
     * @param response is the response of the request.
     */
    public void onSuccess(T response);

    /**
     * Called when request failed for any reason.
     * 
     * @param error is the error of the request.
     */
    public void onFailure(Exception error);
}
