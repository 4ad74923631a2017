/*
 * Logs the outcome of one image fetch, keeping the URL it was created with so that both the
 * failure and the success message name the image; the fetched result itself is ignored.
 */
package com.pelnevia.base.sync;

import com.pelnevia.base.database.Logger;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Logs the result of one image request.
 */
final class ImageRequestListener implements RequestListener {

    private String imageUrl;
    
    ImageRequestListener(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    
    @Override
    public final void onRequestFailure(SpiceException exception) {

        Logger.forClass(this).error("Failed to retrieve image at " + imageUrl, exception);
    }

    @Override
    public final void onRequestSuccess(Object result) {
        Logger.forClass(this).info("Retrieved image at " + imageUrl);
    }

}
