package com.pelnevia.base.service;

import android.content.Context;

import com.pelnevia.base.ui.MainApplication;
import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

import org.springframework.web.client.RestTemplate;

/**
 * Request that sends the user's session token with the call.
 */
public abstract class AuthenticatedApiRequest<T>
        extends ApiRequest<T> {
    AuthenticatedApiRequest(Class<T> clazz) {
        super(clazz);
    }

    @Override
    public T loadDataFromNetwork() throws GoogleAuthException, IOException, ApiException {
        RestTemplate restTemplate = this.getRestTemplate();
        AuthenticationService authService = AuthenticationService.getInstance();
        Context context = MainApplication.appContext;
        // app is still not activated by a login not sure how we got here
        if (! authService.hasProvider(context)){
            throw new GoogleAuthException("Account name is not chosen.");
        }
        // and do api call to get service auth token
        String authToken = authService.fetchSessionToken(context, false);
        // The factory is set on every call, so each request uses the token current at that moment.
        restTemplate.setRequestFactory(new HeaderRequestFactory(authToken));
        String url = getUrl();
        return restTemplate.getForObject(url, getResultType());
    }

}
