/*
 * Authenticated request for a single image, decoded to a Bitmap, whose cache entry is keyed by its
 * URL and kept for one week.
 */
package com.pelnevia.base.service;

import android.graphics.Bitmap;

import com.octo.android.robospice.persistence.DurationInMillis;

import java.net.URLEncoder;

public final class ImageRequest extends AuthenticatedApiRequest<Bitmap> {
    
    private String url;
    
    public ImageRequest(String url) {
        super(Bitmap.class);
        this.url = url;
    }

    @Override
    public final String getCacheKey() {
        // Encoding turns the raw URL into a single string usable as the cache key; the
        // one-argument URLEncoder.encode uses the platform default charset.
        return URLEncoder.encode(url);
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final long getCacheDuration() {
        return DurationInMillis.ONE_WEEK;
    }
}
