package com.pelnevia.base.sync;

import com.pelnevia.base.database.Logger;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Logs the result of one image request; message is the image URL.
 */
final class ImageRequestListener implements RequestListener {

    private String message;
    
    ImageRequestListener(String message) {
        this.message = message;
    }
    
    @Override
    public final void onRequestFailure(SpiceException exception) {

        Logger.forClass(this).error("Failed to retrieve image at " + message, exception);
    }

    @Override
    public final void onRequestSuccess(Object result) {
        // The retrieved Bitmap is not used here; the call only logs success.
        Logger.forClass(this).info("Retrieved image at " + message);
    }

}
