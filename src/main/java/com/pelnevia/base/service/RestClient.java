package com.pelnevia.base.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnevia.base.database.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Rest client exchanging JSON with the service.
 */
public final class RestClient {

    private final Logger logger = Logger.forClass(this);

    private Gson gson;
    private String baseUrl;
    private Context context;
    private boolean useAuthToken;

    /**
     * Constructs a rest client that sends the auth token.
     * 
     * @param baseUrl is the base url to this client endpoint
     */
    public RestClient(Context context, String baseUrl) {
        this(context, baseUrl, true);
    }

    /**
     * Constructor. Wheteher or not to use auth token.
     * 
     * @param baseUrl is the base url at which to address rest calls.
     * @param useAuthToken should be set to true if auth token should be authorized over the wire.
     */
    public RestClient(Context context, String baseUrl, boolean useAuthToken) {
        this.context = context;
        this.baseUrl = baseUrl;
        this.useAuthToken = useAuthToken;
        gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
    }

    /**
     * A new HttpClient per call, shut down in finally, so no connection outlives a request. The
     * return is null when a 200 has no entity or clazz is Void.
     */
    private <T> T execute(HttpUriRequest httpRequest, Class<T> clazz) throws ApiException {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        T instance = null;
        Reader reader = null;
        try {
            boolean authReset = false;
            // Loops only to retry a 419 once; every other status either breaks or throws.
            do {
                addHeaders(httpRequest, authReset);
                final HttpResponse response = httpClient.execute(httpRequest);
                final int statusCode = response.getStatusLine().getStatusCode();
                // After one refresh a second 419 reaches the later branch and throws
                // AuthenticationException.
                if (statusCode == 419 && !authReset) {
                    // session timed out: release the connection, then the loop refreshes the token and
                    // retries once
                    EntityUtils.consume(response.getEntity());
                    authReset = true;
                } else if (statusCode == HttpStatus.SC_UNAUTHORIZED) {
                    String reason = response.getStatusLine().getReasonPhrase();
                    throw new UnauthorizedException("Error http response. " + statusCode + " - " + reason);
                } else if (statusCode == HttpStatus.SC_NOT_FOUND) {
                    String reason = response.getStatusLine().getReasonPhrase();
                    throw new NotFoundException("Error http response. " + statusCode + " - " + reason);
                } else if (statusCode == 419) {
                    throw new AuthenticationException("Authentication Timed Out");
                } else if (statusCode != HttpStatus.SC_OK) {
                    String reason = response.getStatusLine().getReasonPhrase();
                    throw new ApiException("Error http response. " + statusCode + " - " + reason);
                } else {
                    HttpEntity responseEntity = response.getEntity();
                    // Void.class skips parsing, so a PUT with a body in its response still returns
                    // null.
                    if (responseEntity != null && !clazz.equals(Void.class)) {
                        reader = new BufferedReader(new InputStreamReader(responseEntity.getContent()));
                        instance = gson.fromJson(reader, clazz);
                    }
                    break;
                }
            } while (true);
        } catch (ClientProtocolException e) {
            logger.warn("Client protocol exception.");
            throw new ApiException(e);
        } catch (IOException e) {
            logger.warn("Problem reading from stream");
            throw new ApiException(e);
        } finally {
            // The client shuts down before the reader closes, and a close failure is only logged.
            httpClient.getConnectionManager().shutdown();
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    logger.warn("Failure closing input stream.");
                }
            }
        }
        return instance;
    }

    /**
     * setHeader replaces existing values, so calling this again on retry adds no duplicate
     * headers.
     */
    private void addHeaders(HttpUriRequest httpRequest, boolean reset) throws ApiException {
        httpRequest.setHeader("Accept", "application/json");
        httpRequest.setHeader("Content-type", "application/json");
        if (useAuthToken) {
            try {
                AuthenticationService authService = AuthenticationService.getInstance();
                // reset=true asks the auth service for a fresh session token instead of the
                // current one.
                httpRequest.setHeader("X-User-Token", authService.fetchSessionToken(context, reset));
            } catch (IOException e) {
                throw new ApiException("Failure getting auth token", e);
            } catch (com.google.android.gms.auth.GoogleAuthException e) {
                throw new ApiException("Failure getting auth token", e);
            }
        }
    }

    /**
     * Get operation on the rest client.
     * 
     * @param <T> is the generic type of the response
     * @param clazz is the expected class of the response
     * @return is the instance of an object expected from the response or null if the response is
     *         successful but no body content
     */
    public <T> T get(Class<T> clazz) throws ApiException {
        // The request goes to baseUrl as given; callers build the full endpoint path.
        HttpGet get = new HttpGet(this.baseUrl);
        return execute(get, clazz);
    }

    /**
     * Post operation on the rest client.
     * 
     * @param <T> is the generic type of the response
     * @param body is the entity to be put in the request
     * @param clazz is the expected class of the response
     * @return is the instance of an object expected from the response or null if the response is
     *         successful but no body content
     */
    public <T> T post(Object body, Class<T> clazz) throws ApiException, UnsupportedEncodingException {
        HttpPost post = new HttpPost(baseUrl);
        // A null body sends the request with no entity.
        if (body != null) {
            post.setEntity(new StringEntity(gson.toJson(body), "UTF-8"));
        }
        return execute(post, clazz);
    }

    /**
     * Put operation on the rest client.
     * 
     * @param <T> is the generic type of the response
     * @param body is the entity to be put in the request
     * @param clazz is the expected class of the response
     * @return is the instance of an object expected from the response or null if the response is
     *         successful but no body content
     */
    public <T> T put(Object body, Class<T> clazz) throws ApiException, UnsupportedEncodingException {
        HttpPut put = new HttpPut(baseUrl);
        if (body != null) {
            put.setEntity(new StringEntity(gson.toJson(body), "UTF-8"));
        }
        return execute(put, clazz);
    }
}
