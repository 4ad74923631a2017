/*
 * Builds a nearby-search URL for the Places web service from a position and optional keyword and
 * type filters. The URL also serves as cache key, so equal arguments share one cached result.
 */
package com.pelnevia.base.service;

import com.pelnevia.base.dto.places.PlacesResponse;
import com.google.android.gms.maps.model.LatLng;

import java.net.URLEncoder;

public final class PlacesRequest
        extends ApiRequest<PlacesResponse> {
    private String url;

    public PlacesRequest(LatLng position, String keyword, String types) {
          super(PlacesResponse.class);
            url = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?key=YOUR_API_KEY"
                        + "&location="
                        + position.latitude
                        + ","
                        + position.longitude
                        + "&rankby=distance"
                        + "&sensor=false";
        if (!android.support.v4.a.a_2.isEmpty(keyword)) {
                // Encoding keeps reserved characters inside the value: "cafe & bar" becomes
                // cafe+%26+bar instead of starting a new parameter.
                url += "&keyword=" + URLEncoder.encode(keyword);
        }
        if (!android.support.v4.a.a_2.isEmpty(types)) {
                url += "&types=" + URLEncoder.encode(types);
          }
    }

    @Override
    public String getCacheKey() {
        return url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
