/*
 * Tests the two network requests without a real server. For PlacesRequest it checks the URL, the
 * cache key and JSON parsing. For ImageRequest it checks the cache settings and that loading fails
 * without an account. answer() swaps the request factory of a RestTemplate made by
 * AppyServerSpiceService for one that records each URI and replies 200 with fixed JSON.
 * loadDataFromNetwork therefore runs through the template's configured converters against canned
 * data.
 */
package com.pelnevia.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.android.gms.maps.model.LatLng;
import com.pelnevia.base.dto.places.PlacesResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.client.AbstractClientHttpRequest;
import org.springframework.http.client.AbstractClientHttpResponse;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.RestTemplate;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    /**
     * Base URL for a nearby search at 51.5,-0.12 ranked by distance; keyword and types are
     * appended only when given.
     */
    private static final String NEARBY = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=YOUR_API_KEY"
            + "&location=51.5,-0.12&rankby=distance&sensor=false";

    /** Answers every request with the JSON given, noting the URIs asked for. */
    private static void answer(RestTemplate restTemplate, final String json, final List<URI> asked) {
        // Each request made by the factory discards any body it is given. When executed, it logs
        // its URI before answering.
        restTemplate.setRequestFactory((uri, method) -> new AbstractClientHttpRequest() {
            @Override
            public HttpMethod getMethod() {
                return method;
            }

            @Override
            public URI getURI() {
                return uri;
            }

            @Override
            protected OutputStream getBodyInternal(HttpHeaders headers) {
                return new ByteArrayOutputStream();
            }

            @Override
            protected ClientHttpResponse executeInternal(HttpHeaders headers) {
                asked.add(uri);
                return new AbstractClientHttpResponse() {
                    @Override
                    public int getRawStatusCode() {
                        return 200;
                    }

                    @Override
                    public String getStatusText() {
                        return "OK";
                    }

                    @Override
                    public HttpHeaders getHeaders() {
                        // The JSON content type lets RestTemplate choose a JSON converter to read
                        // the body.
                        HttpHeaders headers = new HttpHeaders();
                        headers.setContentType(MediaType.APPLICATION_JSON);
                        return headers;
                    }

                    @Override
                    protected InputStream getBodyInternal() {
                        return new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
                    }

                    // Nothing to release, since the body is an in-memory stream.
                    @Override
                    protected void closeInternal() {
                    }
                };
            }
        });
    }

    @Test
    public void placesSearchLoadsNearbyPlaces() throws Exception {
        PlacesRequest request = new PlacesRequest(new LatLng(51.5, -0.12), "fish & chips", "food|cafe");
        // Both values are form-encoded: "fish & chips" becomes fish+%26+chips, and the pipe in
        // "food|cafe" becomes %7C.
        assertEquals(NEARBY + "&keyword=fish+%26+chips&types=food%7Ccafe", request.getUrl());
        assertEquals(request.getUrl(), request.getCacheKey());
        // An empty keyword and null types leave both parameters out.
        assertEquals(NEARBY, new PlacesRequest(new LatLng(51.5, -0.12), "", null).getUrl());

        RestTemplate restTemplate = new AppyServerSpiceService().createRestTemplate();
        List<URI> asked = new ArrayList<URI>();
        answer(restTemplate, "{\"status\":\"OK\",\"results\":[{\"name\":\"Chippy\",\"reference\":\"r1\","
                + "\"vicinity\":\"High St\",\"opening_hours\":{\"open_now\":true}},{\"name\":\"Cafe\"}]}", asked);
        request.setRestTemplate(restTemplate);

        // The second result has only a name, so missing fields must not break parsing; both
        // results are kept.
        PlacesResponse response = request.loadDataFromNetwork();

        assertEquals(request.getUrl(), asked.get(0).toString());
        assertEquals("OK", response.getStatus());
        assertEquals("Chippy", response.getResults().get(0).getName());
        assertEquals(2, response.getResults().size());
    }

    @Test
    public void imageRequestNeedsAChosenAccount() throws Exception {
        String url = "http://127.0.0.1:8080/images/walk.png";
        ImageRequest request = new ImageRequest(url);
        // The cache key is the form-encoded URL, and entries last 7 days: 7 × 24 × 3600 × 1000 =
        // 604800000 ms.
        assertEquals(URLEncoder.encode(url), request.getCacheKey());
        assertEquals(7 * 24 * 3600 * 1000L, request.getCacheDuration());
        try {
            // No account has been chosen in this fresh environment, so loading throws
            // GoogleAuthException with that message.
            request.loadDataFromNetwork();
            fail();
        } catch (com.google.android.gms.auth.GoogleAuthException expected) {
            assertEquals("Account name is not chosen.", expected.getMessage());
        }
    }
}
