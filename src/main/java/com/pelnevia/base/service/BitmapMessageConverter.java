/*
 * Lets RestTemplate read JPEG and PNG responses into Bitmaps with BitmapFactory, and write Bitmaps
 * as request bodies.
 */
package com.pelnevia.base.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;

/**
 * An HttpMessageConverter implementation to read and write images.
 * 
 */
public final class BitmapMessageConverter implements HttpMessageConverter {

    @Override
    public boolean canRead(Class clazz, MediaType mediaType) {
        // Only the exact Bitmap class matches, and the media type must equal one of the two listed
        // types.
        return Bitmap.class.equals(clazz) && getSupportedMediaTypes().contains(mediaType);
    }

    @Override
    public boolean canWrite(Class clazz, MediaType mediaType) {
        return Bitmap.class.equals(clazz) && getSupportedMediaTypes().contains(mediaType);
    }

    @Override
    public List<MediaType> getSupportedMediaTypes() {
        return Arrays.asList(new MediaType("image", "jpeg"), new MediaType("image", "png"));
    }

    @Override
    public Object read(Class clazz, HttpInputMessage inputMessage) throws IOException {
        // BitmapFactory.decodeStream returns null rather than throwing when the bytes cannot be
        // decoded.
        return BitmapFactory.decodeStream(inputMessage.getBody());
    }

    /**
     * Always writes PNG, whatever contentType says; for PNG the quality value 100 is ignored,
     * since the format is lossless.
     */
    @Override
    public void write(Object t, MediaType contentType, HttpOutputMessage outputMessage) throws IOException {
        ((Bitmap) t).compress(Bitmap.CompressFormat.PNG, 100, outputMessage.getBody());
    }

}
