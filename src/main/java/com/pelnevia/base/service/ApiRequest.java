package com.pelnevia.base.service;

import com.google.android.gms.auth.GoogleAuthException;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.request.springandroid.SpringAndroidSpiceRequest;

import java.io.IOException;
import java.net.URI;

import org.springframework.web.client.RestTemplate;

/**
 * Base request that loads its result from a URL.
 */
public abstract class ApiRequest<T>
        extends SpringAndroidSpiceRequest<T> {
    ApiRequest(Class<T> clazz) {
        super(clazz);
    }

    /**
     * Cache lifetime in milliseconds: 24 × 3,600,000 = 86,400,000.
     */
    public long getCacheDuration() {
        return DurationInMillis.ONE_DAY;
    }

    /**
     * Subclasses must return a key that differs whenever the response would differ.
     */
    public abstract String getCacheKey();

    /**
     * Performs a plain GET of getUrl with no authentication header.
     */
    @Override
    public T loadDataFromNetwork() throws GoogleAuthException, IOException, ApiException {
        RestTemplate restTemplate = this.getRestTemplate();

            String url = getUrl();
            // A URI is taken as it is; a String would be encoded again, and the query values
            // that PlacesRequest encodes would reach the server as %25 escapes.
            return restTemplate.getForObject(URI.create(url), getResultType());

    }

    public abstract String getUrl();
}
